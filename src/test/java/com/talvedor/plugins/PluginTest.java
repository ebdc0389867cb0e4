package com.talvedor.plugins;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays Unity's part with one activity for all tests, as the plugins are process-wide singletons.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PluginTest
{
	static Activity activity;

	@Before
	public void startUnity()
	{
		if(activity == null)
		{
			activity = Robolectric.buildActivity(Activity.class).setup().get();
		}
		UnityPlayer.currentActivity = activity;
	}

	static String event(String message)
	{
		// This is the line the UnityPlayer stub logs for a message to TalvedorAdRotator.OnAdEvent.
		return "TalvedorAdRotator.OnAdEvent(" + message + ")";
	}

	/** The messages logged under tag since the test began or the log was last cleared. */
	static List<String> logs(String tag)
	{
		List<String> messages = new ArrayList<String>();
		for(ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
		{
			messages.add(item.msg);
		}
		return messages;
	}

	/** The last view of type on the activity's content. */
	static <T extends View> T last(Class<T> type)
	{
		// Only direct children of the content view count; the later one wins, and none gives null.
		ViewGroup content = activity.findViewById(android.R.id.content);
		T found = null;
		for(int i = 0; i < content.getChildCount(); i++)
		{
			if(type.isInstance(content.getChildAt(i)))
			{
				found = type.cast(content.getChildAt(i));
			}
		}
		return found;
	}
}
