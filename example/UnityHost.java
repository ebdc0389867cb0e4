// The start: plays Unity's part under Robolectric. It builds one activity and sets it as Unity's
// player does, then makes each plugin call of the file named by -Dcalls, one a line, as Unity's
// AndroidJavaClass/AndroidJavaObject would, and prints the log lines and the activity's views.
import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * A single Robolectric test that drives the plugins from a script. The activity, the log buffer
 * and the instances map live for the whole run, so each call sees the state that the calls before
 * it left.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost
{
	/**
	 * Holds, for each plugin class, the object that non-static calls go to. An explicit
	 * getInstance line sets it; otherwise the first instance call fills it lazily.
	 */
	private final Map<Class<?>, Object> instances = new HashMap<Class<?>, Object>();

	@Test
	public void run() throws Exception
	{
		// The activity is built and stored in the stub player's currentActivity before the first
		// call, so every call in the file shares this one activity.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		UnityPlayer.currentActivity = activity;
		// Drops the lines logged while the activity was set up, so the output after the first call
		// shows only that call's own log lines.
		ShadowLog.clear();
		for(String line : Files.readAllLines(Paths.get(System.getProperty("calls", "example/calls.txt"))))
		{
			// Only the untrimmed line is tested for "#". A line such as "  # note" is therefore
			// run as a call, not echoed.
			if(line.trim().isEmpty() || line.startsWith("#"))
			{
				System.out.println(line);
				continue;
			}
			System.out.println("> " + line);
			// Runs of spaces separate the words. For example, "Admob.createBanner unit-1 banner
			// TR" gives the method word and three arguments.
			call(line.trim().split(" +"));
			// Runs any work posted to the main looper, so its log lines and view changes appear
			// under this call.
			shadowOf(Looper.getMainLooper()).idle();
			for(ShadowLog.LogItem item : ShadowLog.getLogs())
			{
				System.out.println("  log " + item.tag + ": " + item.msg);
			}
			ShadowLog.clear();
			print(activity.findViewById(android.R.id.content), "  ");
		}
	}

	private void call(String[] words) throws Exception
	{
		// The first word must contain a dot; without one, dot is -1 and substring throws. For
		// example, "MdotM.getInstance" gives class com.talvedor.plugins.MdotM and method
		// getInstance.
		int dot = words[0].indexOf('.');
		Class<?> type = Class.forName("com.talvedor.plugins." + words[0].substring(0, dot));
		String name = words[0].substring(dot + 1);
		// Takes the first public method, inherited ones included, whose name and parameter count
		// match. Among same-count overloads, the one chosen depends on the order getMethods
		// returns.
		for(Method method : type.getMethods())
		{
			Class<?>[] params = method.getParameterTypes();
			if(!method.getName().equals(name) || params.length != words.length - 1)
			{
				continue;
			}
			Object[] args = new Object[params.length];
			for(int i = 0; i < args.length; i++)
			{
				// A written "" stands for the empty string, since splitting never yields an empty
				// word.
				String word = words[i + 1].equals("\"\"") ? "" : words[i + 1];
				// Only boolean parameters are converted: "true" in any case gives true, and any
				// other word gives false. Every other parameter receives the string, so a
				// parameter of another type makes invoke throw IllegalArgumentException.
				args[i] = params[i] == boolean.class ? (Object) Boolean.valueOf(word) : word;
			}
			boolean isStatic = Modifier.isStatic(method.getModifiers());
			// The lazy path needs a public no-argument getInstance; without one, getMethod throws
			// NoSuchMethodException.
			if(!isStatic && !instances.containsKey(type))
			{
				instances.put(type, type.getMethod("getInstance").invoke(null));
			}
			Object result = method.invoke(isStatic ? null : instances.get(type), args);
			if(name.equals("getInstance"))
			{
				instances.put(type, result);
			}
			else if(result instanceof Integer && name.equals("getGravity"))
			{
				// Only getGravity's integer result is printed. The results of every other method
				// are dropped.
				System.out.println("  returns " + gravity((Integer) result));
			}
			return;
		}
		throw new NoSuchMethodException(words[0] + " with " + (words.length - 1) + " arguments");
	}

	/**
	 * Prints depth first, one line per view, with two more spaces of indent for each level of
	 * nesting.
	 */
	private static void print(View view, String indent)
	{
		String line = indent + view.getClass().getSimpleName() + (view.getVisibility() == View.VISIBLE ? " visible" : " gone");
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if(params != null)
		{
			line += " " + params.width + "x" + params.height;
		}
		// -1 is FrameLayout.LayoutParams' unspecified gravity, so no gravity is printed for it.
		if(params instanceof FrameLayout.LayoutParams && ((FrameLayout.LayoutParams) params).gravity != -1)
		{
			line += " gravity=" + gravity(((FrameLayout.LayoutParams) params).gravity);
		}
		if(view instanceof TextView)
		{
			line += " \"" + ((TextView) view).getText() + "\"";
		}
		System.out.println(line);
		if(view instanceof ViewGroup)
		{
			for(int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}

	/**
	 * Masks out the vertical and horizontal parts separately, and prints anything other than
	 * top/bottom or left/right as "centre". For example, TOP|RIGHT gives "top-right", and
	 * BOTTOM|CENTER_HORIZONTAL gives "bottom-centre".
	 */
	private static String gravity(int gravity)
	{
		int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
		int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
		return (vertical == Gravity.TOP ? "top" : vertical == Gravity.BOTTOM ? "bottom" : "centre") + "-" + (horizontal == Gravity.LEFT ? "left" : horizontal == Gravity.RIGHT ? "right" : "centre");
	}
}
