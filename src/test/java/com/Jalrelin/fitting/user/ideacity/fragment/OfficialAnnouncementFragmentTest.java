package com.Jalrelin.fitting.user.ideacity.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.ideacity.activity.BeatyPicActivity;
import com.Jalrelin.fitting.user.ideacity.activity.CityArictleActivity;
import com.Jalrelin.fitting.user.ideacity.activity.ScanJumpActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static com.Jalrelin.fitting.user.ideacity.activity.CityDetailTest.GID;
import static com.Jalrelin.fitting.user.ideacity.activity.CityDetailTest.bind;
import static com.Jalrelin.fitting.user.ideacity.activity.CityDetailTest.idleUntil;

@RunWith(RobolectricTestRunner.class)
public class OfficialAnnouncementFragmentTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void cityIntroLeadsToAllItsPicturesAndArticles() throws Exception {
        ScanJumpActivity host = Robolectric.buildActivity(ScanJumpActivity.class).setup().get();
        OfficialAnnouncementFragment fragment = new OfficialAnnouncementFragment();
        Bundle args = new Bundle();
        args.putString("mGid", GID);
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.rcy);
        idleUntil(() -> "Description 1".equals(((TextView) bind(list, 0).findViewById(R.id.tv_introduce_top)).getText().toString()));

        bind(list, 0).findViewById(R.id.rl_moreforpic).performClick();
        Intent pictures = shadowOf(host).getNextStartedActivity();
        assertEquals(BeatyPicActivity.class.getName(), pictures.getComponent().getClassName());
        assertEquals(GID, pictures.getStringExtra("gid"));

        View articles = bind(list, 1);
        assertEquals("Title 1", ((TextView) articles.findViewById(R.id.mTvle)).getText().toString());
        articles.findViewById(R.id.img_moreforpic2).performClick();
        Intent more = shadowOf(host).getNextStartedActivity();
        assertEquals(CityArictleActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(GID, more.getStringExtra("gid"));
    }
}
