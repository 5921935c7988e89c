/*
 * Shows one top-level category as a header (name, main picture and a look-all link) above a
 * two-column grid built from the ClassifyBean list passed in the arguments. initData flattens that
 * list into CategoryItem rows, each group's title row followed by its entries. It gives these rows
 * to a CategoryAdapter that carries the header, and an item decoration spaces and shades them
 * using the adapter's header count. A tap on an entry opens either the shop's H5 page or the
 * product search list, and the look-all link opens the search list for the first parent gid.
 * initData and initListeners both rely on views inflated by initViews.
 */
package com.Jalrelin.fitting.user.search.fragment;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.BrandH5Activity;
import com.Jalrelin.fitting.user.entities.search.ClassifyBean;
import com.Jalrelin.fitting.user.search.CategoryItem;
import com.Jalrelin.fitting.user.search.activity.ActivitySearchProList;
import com.Jalrelin.fitting.user.search.adapter.CategoryAdapter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.quarero.baselibrary.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseFragment {
    /**
     * Argument keys shared by newInstance and initData.
     */
    private static final String MAIN_PIC = "main_pic";
    private static final String CATEGORY_DATA = "category_data";
    private static final String CATEGORY_NAME = "category_name";
    private static final String FIRST_PARENT_GID = "first_parent_gid";

    private CategoryAdapter adapter;
    private View headerView;
    private TextView categoryNameView;
    private ImageView mainPicView;
    private View lookAllView;
    private RecyclerView recyclerView;
    private String categoryName;

    /**
     * Category data travels as a Parcelable list, so ClassifyBean has to be Parcelable;
     * firstParentGid may be empty and is then left out of the look-all gid list.
     */
    public static Fragment newInstance(String categoryName, String mainPic, ArrayList<ClassifyBean> categoryData, String firstParentGid) {
        CategoryFragment categoryFragment = new CategoryFragment();
        Bundle args = new Bundle();
        args.putString(MAIN_PIC, mainPic);
        args.putString(CATEGORY_NAME, categoryName);
        args.putParcelableArrayList(CATEGORY_DATA, categoryData);
        args.putString(FIRST_PARENT_GID, firstParentGid);
        categoryFragment.setArguments(args);
        return categoryFragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    protected void initViews() {
        // The header is inflated without a parent and added to the adapter in initData, so its
        // views are looked up on the header rather than through findView.
        headerView = View.inflate(getContext(), R.layout.header_category, null);
        categoryNameView = (TextView) headerView.findViewById(R.id.tv_category_name);
        mainPicView = (ImageView) headerView.findViewById(R.id.iv_category_pic);
        lookAllView = headerView.findViewById(R.id.tv_look_all);
        recyclerView = (RecyclerView) findView(R.id.rv_category);
    }

    @Override
    protected void initListeners() {
        lookAllView.setOnClickListener(new LookAllClickListener(this));
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // A row with no classify does nothing when tapped.
            ClassifyBean classify = this.adapter.getData().get(position).classify;
            if (classify != null) {
                // A shop with a non-empty H5 link opens the brand H5 page by shop gid; anything
                // else opens the search list keyed by the entry's own gid, with type "3" under the
                // "品牌" category and "2" otherwise.
                if (classify.getShop() != null && !TextUtils.isEmpty(classify.getShop().getH5Link())) {
                    Intent intent = new Intent(getActivity(), BrandH5Activity.class);
                    intent.putExtra("brandGid", classify.getShop() != null ? classify.getShop().getGid() : "");
                    intent.putExtra("ShopName", classify.getNavigationName());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ActivitySearchProList.class);
                    intent.putExtra("keyWord", classify.getGid());
                    intent.putExtra("naviTitle", classify.getNavigationName());
                    intent.putExtra("type", TextUtils.equals("品牌", categoryName) ? "3" : "2");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Does nothing while the list is empty. The gid list holds the first parent gid only when one
     * was given, so Gson yields ["g1"] or []; keyWord receives that gid even when it is empty or
     * null.
     */
    final void onLookAllClick(View view) {
        if (!adapter.getData().isEmpty()) {
            List<String> gids = new ArrayList<>();
            if (!TextUtils.isEmpty(getArguments().getString(FIRST_PARENT_GID))) {
                gids.add(getArguments().getString(FIRST_PARENT_GID));
            }
            Intent intent = new Intent(getActivity(), ActivitySearchProList.class);
            intent.putExtra("keyWord",
                    getArguments().getString(FIRST_PARENT_GID));
            intent.putExtra("naviTitle",
                    categoryName);
            intent.putExtra("shopCategoryFirstGids", new Gson().toJson(gids));
            intent.putExtra("type", TextUtils.equals("品牌", categoryName) ? "3" : "2");
            startActivity(intent);
        }
    }

    @Override
    protected void initData() {
        String mainPic = getArguments().getString(MAIN_PIC);
        categoryName = getArguments().getString(CATEGORY_NAME);
        List<ClassifyBean> category_data = getArguments().getParcelableArrayList(CATEGORY_DATA);
        // Without category data the picture, title and grid are left unset.
        if (category_data == null) {
            return;
        }
        // The default drawable shows while the picture loads and stays if the load fails.
        Glide.with(this).load(mainPic).error(R.drawable.ic_defult2).placeholder(R.drawable.ic_defult2).into(mainPicView);
        categoryNameView.setText(categoryName != null ? categoryName : "");
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            private final Paint paint;

            {
                paint = new Paint();
                paint.setColor(getResources().getColor(R.color.colorSecondBackground));
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                if (layoutManager instanceof GridLayoutManager) {
                    GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                    int spanCount = gridLayoutManager.getSpanCount();
                    int itemPosition = gridLayoutManager.getPosition(view);
                    // Adapter positions include the header, so the data index is itemPosition
                    // minus headerCount; e.g. with one header, position 4 reads data item 3.
                    int itemType = parent.getAdapter().getItemViewType(itemPosition);
                    if (parent.getAdapter() instanceof BaseQuickAdapter) {
                        int headerCount = ((BaseQuickAdapter) parent.getAdapter()).getHeaderLayoutCount();
                        // A type-0 row gets a dim20 gap above it unless it sits directly after the
                        // header.
                        if (itemType == 0) {
                            if (itemPosition != headerCount) {
                                outRect.top = getResources().getDimensionPixelSize(R.dimen.dim20);
                            }
                        } else if (itemType == 1) {
                            // Type-1 rows get a dim30 gap below and a dim10 gap on the side facing
                            // the other column: left-column rows on their right, others on their
                            // left.
                            outRect.bottom = getResources().getDimensionPixelSize(R.dimen.dim30);
                            CategoryItem categoryItem =
                                    CategoryFragment.this
                                            .adapter.getData().get(itemPosition - headerCount);
                            if (categoryItem.leftColumn) {
                                outRect.right = getResources().getDimensionPixelSize(R.dimen.dim10);

                            } else {
                                outRect.left = getResources().getDimensionPixelSize(R.dimen.dim10);

                            }
                        }
                    }
                }


            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                // Only attached children are visited; for each type-0 row except the first, the
                // dim20 gap reserved in getItemOffsets is filled across the full width with
                // colorSecondBackground.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View view = parent.getChildAt(i);
                    int pos = layoutManager.getPosition(view);
                    if (parent.getAdapter().getItemViewType(pos) == 0) {
                        // Same rule as in getItemOffsets: the row right after the header has no
                        // gap, so nothing is painted.
                        if (pos == adapter.getHeaderLayoutCount()) {
                            continue;
                        }
                        c.drawRect(0, view.getTop() - getResources().getDimensionPixelSize(R.dimen.dim20), parent.getRight(), view.getTop(), paint);
                    }
                }
            }
        });

        // Each category becomes a title item followed by its entries, alternating between the two columns
        List<CategoryItem> list = new ArrayList<>();
        for (ClassifyBean classifyBean : category_data) {
            CategoryItem titleItem = new CategoryItem();
            titleItem.title = classifyBean.getNavigationName();
            list.add(titleItem);
            for (int i = 0; i < classifyBean.getShopCategoryNavigationList().size(); i++) {
                // The index restarts for every group, so each group's first entry goes to the left
                // column: entries 0, 2, 4 left and 1, 3 right.
                CategoryItem item = new CategoryItem(i % 2 == 0);
                item.classify = classifyBean.getShopCategoryNavigationList().get(i);
                list.add(item);
            }
        }
        adapter = new CategoryAdapter(list);
        // Adding the header makes it adapter position 0, which is why the decoration offsets data
        // indexes by the header count.
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
    }
}
