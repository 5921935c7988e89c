/*
 * Defines the message types that screens and fragments pass over EventBus. Each is a plain holder:
 * its constructor stores the arguments, and the receiving subscriber reads the fields directly.
 * Subscribers are chosen by event type, so an empty class such as RefreshEvent or
 * DrawerClosedEvent carries its meaning through its type alone. For the same reason, two classes
 * of the same shape (LoadingEvent and LoadingStateEvent) reach different subscribers. All fields
 * are final except those of InvoiceEvent.
 */
package com.Jalrelin.fitting.user.utils;

import com.Jalrelin.fitting.user.entities.trialPocket.NewGiftListBean;
import com.Jalrelin.fitting.user.entities.trialPocket.ProdListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The EventBus messages that screens and fragments send each other.
 */
public class EventMessages {

    /** Asks a list to reload. */
    public static class RefreshEvent {
    }

    /** The filter drawer was submitted. */
    public static class FilterSelectedEvent {
        public final String priceRange;
        public final String keyword;
        /**
         * The three lists are stored as given, not copied, so later changes the sender makes to
         * them are seen by subscribers; final fixes only the references.
         */
        public final List<String> categoryGids;
        public final List<String> brandGids;
        public final List<String> shopCategoryGids;

        public FilterSelectedEvent(String priceRange, String keyword, List<String> categoryGids,
                                   List<String> brandGids, List<String> shopCategoryGids) {
            this.priceRange = priceRange;
            this.keyword = keyword;
            this.categoryGids = categoryGids;
            this.brandGids = brandGids;
            this.shopCategoryGids = shopCategoryGids;
        }
    }

    /** A new search for the result tab {@code type} (0 products, 1 articles, 2 fashion). */
    public static class ResearchEvent {
        public final String keyword;
        public final int type;
        /**
         * Always equal to type, because the constructor has no separate argument for it, so a
         * subscriber may read either.
         */
        public final int target;
        public final int source;

        public ResearchEvent(String keyword, int type, int source) {
            this.keyword = keyword;
            this.type = type;
            this.target = type;
            this.source = source;
        }
    }

    public static class DrawerClosedEvent {
    }

    public static class SearchOpenEvent {
    }

    public static class CouponCheckEvent {
        public final String couponGid;
        public final boolean checked;

        public CouponCheckEvent(String couponGid, boolean checked) {
            this.couponGid = couponGid;
            this.checked = checked;
        }
    }

    public static class DiscoveryNameEvent {
        public final String name;

        public DiscoveryNameEvent(String name) {
            this.name = name;
        }
    }

    public static class InvoiceEvent {
        /**
         * These fields are not final, so a subscriber can change them on the instance it received.
         */
        public String orderGid;
        public String orderNo;
        public String type;

        /**
         * The argument order (type, orderGid, orderNo) differs from the field order, so callers
         * must pass the type first.
         */
        public InvoiceEvent(String type, String orderGid, String orderNo) {
            this.type = type;
            this.orderGid = orderGid;
            this.orderNo = orderNo;
        }
    }

    public static class KeywordSearchEvent {
        public final String keyword;
        public final int wordType;

        public KeywordSearchEvent(String keyword, int wordType) {
            this.keyword = keyword;
            this.wordType = wordType;
        }
    }

    public static class LoadingEvent {
        public final boolean loading;

        public LoadingEvent(boolean loading) {
            this.loading = loading;
        }
    }

    public static class LoadingStateEvent {
        public final boolean loading;

        public LoadingStateEvent(boolean loading) {
            this.loading = loading;
        }
    }

    public static class PackageAttrEvent {
        public final List<ProdListBean> prodList;

        public PackageAttrEvent(List<ProdListBean> prodList) {
            this.prodList = prodList;
        }
    }

    public static class SeckillStatusEvent {
        public final String gid;
        /**
         * Stored as given; the class keeps no clock, so it stays the value from the moment the
         * event was built.
         */
        public final int seconds;
        public final String activityStatus;

        public SeckillStatusEvent(String gid, int seconds, String activityStatus) {
            this.gid = gid;
            this.seconds = seconds;
            this.activityStatus = activityStatus;
        }
    }

    /** A gift sku was (de)selected; skuInfo holds "SkuGid" and "RuleGid". */
    public static class SkuSelectEvent {
        /**
         * Each event builds its own map; the map is final but still writable, and a null gid is
         * stored under its key as is.
         */
        public final Map<String, String> skuInfo = new HashMap<>();
        public final boolean selected;

        public SkuSelectEvent(String skuGid, String ruleGid, boolean selected) {
            skuInfo.put("SkuGid", skuGid);
            skuInfo.put("RuleGid", ruleGid);
            this.selected = selected;
        }
    }

    public static class GiftCheckEvent {
        public final int position;
        public final String ruleGid;
        public final NewGiftListBean gift;

        public GiftCheckEvent(int position, String ruleGid, NewGiftListBean gift) {
            this.position = position;
            this.ruleGid = ruleGid;
            this.gift = gift;
        }
    }

    public static class MarketClickEvent {
        public final int position;

        public MarketClickEvent(int position) {
            this.position = position;
        }
    }
}
