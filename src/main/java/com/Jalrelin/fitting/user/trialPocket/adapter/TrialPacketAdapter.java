/*
 * Shows shop groups, each holding product rows, in an expandable list, and routes taps on those
 * rows back to one listener. New data comes in through updateShopList, which parks the list in
 * pendingShopList and posts a message. The Handler then moves it into shopList and calls
 * notifyDataSetChanged on the thread that built the adapter. Group and child views are bound
 * through cached view holders. Header actions report child position -1, while a tap on a product
 * image opens SelectProductUI directly. Shops whose name equals the invalid-goods literal get a
 * reduced layout, and every product under them is drawn as not purchasable.
 */
package com.Jalrelin.fitting.user.trialPocket.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.SelectProductUI;
import com.Jalrelin.fitting.user.entities.trialPocket.OrderShopBean;
import com.Jalrelin.fitting.user.entities.trialPocket.ProdListBean;
import com.Jalrelin.fitting.user.utils.ImageUrlUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;
import java.util.Locale;

/**
 * 测试口袋的列表适配器
 */
public class TrialPacketAdapter extends BaseExpandableListAdapter {
    /**
     * Used to inflate rows, read resources and colors, load images through Glide and start the
     * product screen.
     */
    private Context context;
    private final LayoutInflater inflater;

    /**
     * The list every getter and bind reads. Only handleMessage replaces it; while it is null the
     * adapter reports zero groups.
     */
    private List<OrderShopBean> shopList;
    /**
     * Holds a list handed to updateShopList until the Handler runs. If updateShopList is called
     * twice before that, only the later list survives, and the second message finds this field
     * null and just notifies again.
     */
    private List<OrderShopBean> pendingShopList;

    private Handler handler;

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the swap and
     * notifyDataSetChanged run on that thread, not on the caller of updateShopList.
     */
    @SuppressLint("HandlerLeak")
    public TrialPacketAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // This is null when the message came from refreshGroup or from an already-consumed
                // update, and then the step only redraws the current list.
                if (pendingShopList != null) {
                    shopList = pendingShopList;
                    pendingShopList = null;
                }
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Group-level events pass -1 as childPosition. Several views share onItemClick, so
     * implementers must tell them apart by the view passed in.
     */
    public interface OnExpandableListViewClickListener {
        void onItemClick(View view, int groupPosition, int childPosition);
        void onItemCheckedChanged(int groupPosition, int childPosition, boolean isChecked);
    }

    private OnExpandableListViewClickListener clickListener;

    public void setOnExpandableListViewClickListener(OnExpandableListViewClickListener listener){
        this.clickListener = listener;
    }

    /**
     * Returns the applied list, not the pending one, so between updateShopList and the Handler run
     * a caller still sees the old data.
     */
    public List<OrderShopBean> getShopList() {
        return shopList;
    }

    /**
     * Does not touch shopList directly, so the visible data changes only when the posted message
     * is handled.
     */
    public void updateShopList(List<OrderShopBean> shopList) {
        pendingShopList = shopList;
        // Will call notifyDataSetChanged later.
        handler.obtainMessage().sendToTarget();
    }

    /**
     * The message is only queued, so collapseGroup and expandGroup run first on the current data
     * and the redraw follows once the looper reaches the message.
     */
    public void refreshGroup(ExpandableListView expandableListView, int groupPosition) {
        // Will call notifyDataSetChanged later.
        handler.obtainMessage().sendToTarget();
        expandableListView.collapseGroup(groupPosition);
        expandableListView.expandGroup(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return shopList != null ? shopList.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // When the list is non-empty, groupPosition must be in range, and a group with a null
        // product list counts as having no children.
        if (shopList == null || shopList.isEmpty()) {
            return 0;
        } else {
            List<ProdListBean> prodListBeans = shopList.get(groupPosition).getProdList();
            return prodListBeans == null ? 0 : prodListBeans.size();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Requires a non-null shopList and a valid position; nothing is checked here.
        return shopList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Requires the group's product list to be non-null and childPosition to be within it.
        return shopList.get(groupPosition).getProdList().get(childPosition);
    }

    /**
     * Ids are just positions, and hasStableIds returns false, so the list does not rely on them
     * surviving data changes.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Child ids repeat across groups; child 1 of group 0 and child 1 of group 1 both get id 1.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // The holder is stored as the view's tag, so the findViewById lookups run once per
        // inflated view and recycled views reuse them.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_group_shop, null);
            holder = new GroupViewHolder();
            holder.selectCheckBox = (CheckBox) convertView.findViewById(R.id.cb_select_shop);
            holder.goShopImage = (ImageView) convertView.findViewById(R.id.iv_go_shop);
            holder.shopImage = (ImageView) convertView.findViewById(R.id.iv_shop);
            holder.validLayout = (LinearLayout) convertView.findViewById(R.id.ll_valid);
            holder.invalidLayout = (RelativeLayout) convertView.findViewById(R.id.rl_invalid);
            holder.clearInvalidText = (TextView) convertView.findViewById(R.id.tv_clear_invalid);
            holder.shopNameText = (TextView) convertView.findViewById(R.id.tv_shop_name);

            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        OrderShopBean bean = shopList.get(groupPosition);
        // A shop counts as invalid only when its name matches this literal exactly, and that swaps
        // the valid header for the invalid one.
        boolean isInvalid = "失效商品".equals(bean.getShopName());
        holder.validLayout.setVisibility(!isInvalid ? View.VISIBLE : View.GONE);
        holder.invalidLayout.setVisibility(isInvalid ? View.VISIBLE : View.GONE);

        // Invalid headers skip the name and checkbox update, so those views keep whatever a
        // recycled view last showed.
        if (!isInvalid) {
            holder.shopNameText.setText(bean.getShopName());
            // The shop is checked only when its flag equals the literal "是"; any other value,
            // including null, unchecks it.
            holder.selectCheckBox.setChecked("是".equals(bean.getShopIsChecked()));
        }

        // setChecked above runs while the listener from the view's previous binding is still
        // attached. The isPressed test drops such programmatic changes, so only real touches reach
        // clickListener. The tracking call still runs for every change.
        holder.selectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed() && clickListener != null) {
                    clickListener.onItemCheckedChanged(groupPosition, -1, isChecked);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        // Shop image, go-shop arrow, shop name and clear-invalid text all report onItemClick with
        // child -1. They are rebound on every call so the captured groupPosition matches the
        // current row.
        holder.shopImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v, groupPosition, -1);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.goShopImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v, groupPosition, -1);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.shopNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v, groupPosition, -1);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.clearInvalidText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v, groupPosition, -1);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            // Product rows use the same tag-cached holder pattern as the group rows.
            convertView = inflater.inflate(R.layout.item_child_product, null);
            holder = new ChildViewHolder();
            holder.selectCheckBox = (CheckBox) convertView.findViewById(R.id.cb_select_product);
            holder.productImage = (ImageView) convertView.findViewById(R.id.iv_product);
            holder.productNameText = (TextView) convertView.findViewById(R.id.tv_product_name);
            holder.specifyText = (TextView) convertView.findViewById(R.id.tv_product_specify);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_product_price);
            holder.cutImage = (ImageView) convertView.findViewById(R.id.iv_cut);
            holder.addImage = (ImageView) convertView.findViewById(R.id.iv_add);
            holder.numText = (TextView) convertView.findViewById(R.id.tv_num);
            holder.chooseText = (TextView) convertView.findViewById(R.id.tv_choose);
            holder.invalidText = (TextView) convertView.findViewById(R.id.tv_invalid);
            holder.childShopNameText = (TextView) convertView.findViewById(R.id.tv_child_shop_name);
            holder.editNumLayout = (LinearLayout) convertView.findViewById(R.id.ll_edit_num);
            holder.dividerView = convertView.findViewById(R.id.divider);
            holder.mainLayout = (LinearLayout) convertView.findViewById(R.id.main);
            holder.groupDividerView = convertView.findViewById(R.id.group_divider);
            holder.flashSaleBar = convertView.findViewById(R.id.view2);
            holder.limitTimeText = (TextView) convertView.findViewById(R.id.tv_limit_time);
            holder.limitCountText = (TextView) convertView.findViewById(R.id.tv_limit_count);
            holder.refundText = (TextView) convertView.findViewById(R.id.tv_refund);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        final OrderShopBean shopListBean = shopList.get(groupPosition);
        final ProdListBean bean = shopListBean.getProdList().get(childPosition);
        // Invalidity comes from the parent shop's name, so every product under the invalid group
        // hides its checkbox and count editor and shows the invalid label.
        boolean isInvalid = "失效商品".equals(shopListBean.getShopName());
        holder.selectCheckBox.setVisibility(!isInvalid ? View.VISIBLE : View.GONE);
        holder.invalidText.setVisibility(isInvalid ? View.VISIBLE : View.GONE);
        holder.editNumLayout.setVisibility(!isInvalid ? View.VISIBLE : View.GONE);
        // The URL asks for an image sized to dim152 on both sides. A placeholder shows while it
        // loads, and DiskCacheStrategy.ALL keeps both the source and the resized result on disk.
        Glide.with(context)
                .load(ImageUrlUtils.getSizedUrl(bean.getSkuImage(), context.getResources().getDimensionPixelSize(R.dimen.dim152), context.getResources().getDimensionPixelSize(R.dimen.dim152)))
                .placeholder(R.drawable.ic_defult6)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.productImage);
        holder.childShopNameText.setVisibility(isInvalid ? View.VISIBLE : View.GONE);
        holder.priceText.setVisibility(!isInvalid ? View.VISIBLE : View.GONE);
        // Invalid rows replace the spec line with a fixed not-purchasable message; valid rows show
        // the SKU name after a label.
        String specifyStr = isInvalid ? "宝贝已不能购买" : String.format("规格: %s", bean.getSkuName());

        // The refund notice shows only when this flag equals "否"; any other value hides it.
        if (bean.getServiceReturnFree().equals("否")) {
            holder.refundText.setVisibility(View.VISIBLE);
        } else {
            holder.refundText.setVisibility(View.GONE);
        }

        // Package products on valid rows get a fixed spec label. The text is 7 characters long, so
        // the spans from 3 to 7 color and bold the last four characters that follow the
        // three-character label.
        if (!isInvalid && "套餐".equals(bean.getProdActivityType())) {
            SpannableStringBuilder builder = new SpannableStringBuilder("规格：组合套餐");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ED5259"));
            builder.setSpan(colorSpan, 3, "规格：组合套餐".length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            builder.setSpan(boldSpan, 3, "规格：组合套餐".length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.specifyText.setText(builder);
        } else {
            holder.specifyText.setText(specifyStr);
        }
        // The rounded background, like the triangle below, marks the spec as tappable only on
        // valid rows.
        holder.specifyText.setBackground(!isInvalid ? context.getResources().getDrawable(R.drawable.shape_f0f0f0_5px) : null);

        Drawable drawable = null;
        if (!isInvalid) {
            drawable = context.getResources().getDrawable(R.drawable.gray_triangle);
        }
        if (drawable != null) {
            // setCompoundDrawables draws nothing useful unless bounds are set, so they are set to
            // the drawable's intrinsic minimum size. Passing null for invalid rows removes any
            // triangle left on a recycled view.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        holder.specifyText.setCompoundDrawables(null, null, drawable, null);

        holder.productNameText.setText(nullToEmpty(bean.getProdName()));

        // With no stock, the price is replaced by a prompt to reselect, the choose button reads
        // "重选", and the count editor is hidden, overriding the visibility set earlier in this
        // method.
        if (bean.getInvQty() <= 0) {
            holder.priceText.setText("请重新选择商品规格");
            holder.chooseText.setVisibility(View.VISIBLE);
            holder.chooseText.setText("重选");
            holder.editNumLayout.setVisibility(View.GONE);
        } else {
            holder.chooseText.setVisibility(View.GONE);
            // This restores the editor on stocked rows, because a recycled view may have hidden it
            // in the branch above.
            holder.editNumLayout.setVisibility(!isInvalid ? View.VISIBLE : View.GONE);
            // Package and flash-sale prices use the bright main color; all other types use the
            // normal text color.
            if ("套餐".equals(bean.getProdActivityType()) || "秒杀".equals(bean.getProdActivityType())) {
                holder.priceText.setTextColor(context.getResources().getColor(R.color.colorMainBright));
            } else {
                holder.priceText.setTextColor(context.getResources().getColor(R.color.colorMainText));
            }
            // For example, a sale price of 12.5 renders as "¥ 12.50". The default locale decides
            // the decimal separator.
            holder.priceText.setText(String.format(Locale.getDefault(), "¥ %.2f", bean.getSalePrice()));
        }
        holder.numText.setText(String.valueOf(bean.getQty()));

        // Only the last product in a shop hides the inner divider, shows the group divider and
        // uses the bottom-rounded background. With three products, childPosition 2 gets that
        // treatment, and 0 and 1 get the plain white background.
        holder.dividerView.setVisibility(
                (childPosition == shopListBean.getProdList().size() - 1) ? View.GONE
                        : View.VISIBLE);
        holder.groupDividerView.setVisibility(
                (childPosition == shopListBean.getProdList().size() - 1) ? View.VISIBLE
                        : View.GONE);
        holder.mainLayout.setBackgroundResource(
                (childPosition == shopListBean.getProdList().size() - 1)
                        ? R.drawable.shape_white_bottom_3px : R.color.white);

        // 失效
        if (isInvalid) {
            // This runs after the stock branch, so invalid rows show the contact text even when
            // their stock is zero.
            holder.chooseText.setVisibility(View.VISIBLE);
            holder.chooseText.setText("联系客服");
        }

        if (!isInvalid) {
            holder.selectCheckBox.setChecked("是".equals(bean.getIsChecked()));
        }

        // Flash-sale rows show the limit bar. A limit of 2 reads "限购2件", and a limit of zero or
        // less shows the unlimited text.
        if ("秒杀".equals(bean.getProdActivityType())) {
            holder.flashSaleBar.setVisibility(View.VISIBLE);
            String str;
            if (bean.getLimitCount() > 0) {
                str = String.format("限购%s件", bean.getLimitCount());
            } else {
                str = "不限购";
            }
            holder.limitCountText.setText(str);
            holder.limitTimeText.setText(String.format("截止时间：%s", bean.getActivityEndDate()));
        } else {
            holder.flashSaleBar.setVisibility(View.GONE);
        }

        // Same isPressed guard as the header checkbox; row checks report both the group and child
        // positions.
        holder.selectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed() && clickListener != null) {
                    clickListener.onItemCheckedChanged(groupPosition, childPosition, isChecked);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        // The minus, plus, spec and choose views all report onItemClick with the row's positions,
        // so the listener must use the view to tell decrement, increment, spec change and reselect
        // or contact apart.
        holder.cutImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v, groupPosition, childPosition);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v, groupPosition, childPosition);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The product image does not go through clickListener. It starts SelectProductUI itself,
        // passing the product's Gid and a single-space ref extra, using the bean captured for this
        // binding.
        holder.productImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String prodId = bean.getProdGid();
                Intent intent = new Intent(context, SelectProductUI.class);
                intent.putExtra("Gid", prodId);
                intent.putExtra("ref", " ");
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.specifyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v, groupPosition, childPosition);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.chooseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v, groupPosition, childPosition);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Taps on the child shop name reach no clickListener method; only the tracking call has an
        // effect.
        holder.childShopNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        return convertView;
    }

    /**
     * Returning true lets ExpandableListView dispatch child clicks for every product row.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * TextUtils.isEmpty covers both null and empty, so a null product name is shown as an empty
     * string.
     */
    private String nullToEmpty(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }

    /**
     * Caches the header views found once per inflated group view; getGroupView decides which of
     * validLayout and invalidLayout is visible.
     */
    private static class GroupViewHolder {
        CheckBox selectCheckBox;
        ImageView goShopImage;
        ImageView shopImage;
        TextView shopNameText;
        TextView clearInvalidText;
        LinearLayout validLayout;
        RelativeLayout invalidLayout;
    }

    /**
     * Caches the product-row views so rebinding a recycled row only updates text, visibility and
     * listeners.
     */
    private static class ChildViewHolder {
        CheckBox selectCheckBox;
        ImageView productImage;
        TextView productNameText;
        TextView specifyText;
        TextView priceText;
        ImageView cutImage;
        ImageView addImage;
        TextView numText;
        TextView chooseText;
        LinearLayout editNumLayout;
        TextView invalidText;
        TextView childShopNameText;
        View dividerView;
        LinearLayout mainLayout;
        View groupDividerView;
        View flashSaleBar;
        TextView limitCountText;
        TextView limitTimeText;
        TextView refundText;
    }
}
