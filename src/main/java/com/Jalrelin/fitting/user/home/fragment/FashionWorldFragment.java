package com.Jalrelin.fitting.user.home.fragment;

import com.Jalrelin.fitting.user.ideacity.fragment.MainFashinWorld;

/**
 * The "Fashion circle" page under its older name (MainActivity's field, the old fashion-news
 * screen); it is MainFashinWorld.
 */
public class FashionWorldFragment extends MainFashinWorld {
}
