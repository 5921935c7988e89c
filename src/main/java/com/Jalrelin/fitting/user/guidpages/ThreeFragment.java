/*
 * Displays a full-screen guide image and offers a jump control for leaving the guide. onCreateView
 * inflates the layout, loads the drawable into the ImageView with Glide and sets this fragment as
 * the jump control's click listener. On a jump click, MainActivity is started and the host
 * activity is finished. The other overrides call the superclass, then report the lifecycle or
 * visibility event to the Sensors Data tracking helper.
 */
package com.Jalrelin.fitting.user.guidpages;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.home.activity.MainActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ThreeFragment extends Fragment implements View.OnClickListener{

    private ImageView guideImage;
    private View jumpView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_three, container, false);
        guideImage = (ImageView) view.findViewById(R.id.iv);
        jumpView = view.findViewById(R.id.imJump);
        // SOURCE makes Glide keep the original image data in its disk cache instead of the
        // transformed result.
        Glide.with(getActivity()).load(R.drawable.p_3).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(guideImage);

        // The image itself gets no listener, so only the jump control can leave the guide from
        // this page.
        jumpView.setOnClickListener(this);
        return view;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A click from any view other than the jump control skips the switch body and is only
        // tracked.
        switch (v.getId()) {
            case R.id.imJump:
                //跳转到主页，关闭引导页
                startActivity(new Intent(getActivity(), MainActivity.class));
                // Finishing the host ends the whole guide, so pressing Back in MainActivity does
                // not reopen it.
                getActivity().finish();
                break;
        }
        // Reached after the switch on every click, so each tap is tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }


}
