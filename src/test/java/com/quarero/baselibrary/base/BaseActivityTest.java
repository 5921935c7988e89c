/*
 * Checks the BaseActivity template: FirstActivity records the order in which onCreate runs its
 * hooks, binds the OK button of dialog_base and routes its click through processClick to
 * openActivity. SecondActivity only serves as a distinct target class, and AppUiManagerTest reuses
 * both activities.
 */
package com.quarero.baselibrary.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.quarero.baselibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class FirstActivity extends BaseActivity {
        /**
         * Filled by the three init hooks so the test can compare the order they ran in.
         */
        final List<String> calls = new ArrayList<>();
        View okButton;

        @Override
        protected int getLayoutId() {
            return R.layout.dialog_base;
        }

        @Override
        protected void initViews() {
            calls.add("views");
            okButton = findView(R.id.btn_ok);
        }

        @Override
        protected void initData() {
            calls.add("data");
        }

        @Override
        protected void initListener() {
            calls.add("listener");
            // This is what wires the button to processClick; without it performClick would start
            // nothing.
            setOnClick(okButton);
        }

        @Override
        protected void processClick(View v) {
            openActivity(SecondActivity.class, "payload");
        }
    }

    public static class SecondActivity extends FirstActivity {
    }

    @Test
    public void onCreateSetsLayoutThenRunsHooksInOrderAndRegistersActivity() {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();

        assertEquals(Arrays.asList("views", "data", "listener"), activity.calls);
        assertNotNull(activity.okButton);
        // Creating the activity is enough to make it the manager's current activity.
        assertSame(activity, AppUiManager.getInstance().currentActivity());
    }

    @Test
    public void clickOpensNextActivityWithSerializableDataUnderKeyData() {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();

        activity.okButton.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecondActivity.class.getName(), next.getComponent().getClassName());
        // openActivity must put the Serializable payload under the key "data".
        assertEquals("payload", next.getSerializableExtra("data"));
    }
}
