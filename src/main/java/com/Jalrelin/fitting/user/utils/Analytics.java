/*
 * Turns screen events into SensorsData events: each static tracker builds a JSONObject of named
 * properties through properties() and passes it with a fixed event name to send(), while
 * EventBuilder collects properties one setter at a time and sends through the single
 * CustomEventTracker. Null values become empty strings and lists become JSON arrays, so every
 * named property is present in the event. Many trackers carry extra method names that forward
 * their arguments unchanged, so each event has one place where its name and keys are fixed. Two
 * trackers share the viewpage_custom event but send different property sets.
 */
package com.Jalrelin.fitting.user.utils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The app's event tracking, sent through the SensorsData SDK. CustomEventTracker with its
 * EventBuilder is the general form (an event name and named properties); the other trackers
 * are fixed events of the screens. The trackers of the packages utils.analytics, utils.track
 * and utils.tracking and utils.EventTracker are these under other names.
 */
public class Analytics {

    /** The article tracker of the web bridge. */
    public static final ArticleTracker tracker = new ArticleTracker();

    /**
     * Every event here goes out through this one call to the SDK's shared instance; nothing is
     * added to the properties on the way.
     */
    static void send(String event, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(event, properties);
    }

    /**
     * Reads its arguments as key, value pairs: even positions are keys, cast to String, odd
     * positions their values. The loop stops when no value follows, so an odd count drops the last
     * key: for ("a", 1, "b") i=0 puts a, then i=2 fails 3 < 3 and b is never stored.
     */
    static JSONObject properties(Object... keysAndValues) {
        JSONObject properties = new JSONObject();
        try {
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                Object value = keysAndValues[i + 1];
                // A List is wrapped as a JSONArray so topic names are sent as a JSON array rather
                // than as one value.
                if (value instanceof List) {
                    value = new JSONArray((List<?>) value);
                }
                // A null value is stored as an empty string, which keeps the key in the event
                // instead of leaving it out: ("page_name", "Home", "tab_name", null) gives
                // {"page_name":"Home","tab_name":""}. Ints and booleans keep their JSON number and
                // boolean types.
                properties.put((String) keysAndValues[i], value == null ? "" : value);
            }
        } catch (JSONException e) {
            // A failing put ends the loop; the pairs already put are kept and the object is still
            // returned, so the event is sent without the remaining pairs.
            e.printStackTrace();
        }
        return properties;
    }

    /** An event with the properties its builder collected. */
    public static class CustomEventTracker {
        /**
         * The instance EventBuilder.send uses; the protected constructor leaves subclassing open,
         * but getInstance always returns this object.
         */
        private static final CustomEventTracker INSTANCE = new CustomEventTracker();

        protected CustomEventTracker() {
        }

        public static CustomEventTracker getInstance() {
            return INSTANCE;
        }

        public void track(EventBuilder builder) {
            // Reads the builder's fields directly, so a property put after this call is not part
            // of the event just sent.
            Analytics.send(builder.event, builder.properties);
        }

        /**
         * Same as track.
         */
        public void send(EventBuilder builder) {
            track(builder);
        }

        /** Event name and properties; each setter names one property. */
        public static class EventBuilder {
            /**
             * Fixed at construction; the properties object is filled in place by put and by every
             * setter below.
             */
            final String event;
            final JSONObject properties = new JSONObject();

            public EventBuilder(String event) {
                this.event = event;
            }

            /**
             * Putting a key again replaces its value, so the last setter of a key wins; a null
             * value is sent as an empty string.
             */
            public EventBuilder put(String key, String value) {
                try {
                    properties.put(key, value == null ? "" : value);
                } catch (JSONException e) {
                    // The exception is only printed; the builder is still returned so the chain of
                    // setters goes on.
                    e.printStackTrace();
                }
                return this;
            }

            /** Sends the event. */
            public void send() {
                // Goes through the shared tracker's track, which ends in Analytics.send like every
                // other event.
                CustomEventTracker.getInstance().track(this);
            }

            public String getEvent() {
                return event;
            }

            public JSONObject getProperties() {
                // Returns the builder's own object, so a change made to it is part of a later
                // send.
                return properties;
            }

        /**
         * Each setter below is put with a fixed key. Several names write the same key:
         * elementName, setClickName, setElement and setElementName all write element_name, so
         * b.setElement("x").setClickName("y") sends element_name "y".
         */
        public EventBuilder contentId(String value) {
            return put("content_id", value);
        }

        public EventBuilder contentName(String value) {
            return put("content_name", value);
        }

        public EventBuilder contentType(String value) {
            return put("content_type", value);
        }

        /**
         * elementContent, setContent, setElementContent and setLabel all write element_content.
         */
        public EventBuilder elementContent(String value) {
            return put("element_content", value);
        }

        public EventBuilder elementName(String value) {
            return put("element_name", value);
        }

        public EventBuilder imageUrl(String value) {
            return put("image_url", value);
        }

        public EventBuilder moduleName(String value) {
            return put("module_name", value);
        }

        public EventBuilder pageContent(String value) {
            return put("page_content", value);
        }

        /**
         * pageName, setPage and setPageName share page_name.
         */
        public EventBuilder pageName(String value) {
            return put("page_name", value);
        }

        /**
         * pageTitle, setTitle and title all write page_title; none of them writes content_title.
         */
        public EventBuilder pageTitle(String value) {
            return put("page_title", value);
        }

        public EventBuilder pageType(String value) {
            return put("page_type", value);
        }

        public EventBuilder productName(String value) {
            return put("product_name", value);
        }

        public EventBuilder referrer(String value) {
            return put("referrer", value);
        }

        public EventBuilder screenName(String value) {
            return put("screen_name", value);
        }

        public EventBuilder setCategory(String value) {
            return put("category", value);
        }

        public EventBuilder setClickName(String value) {
            return put("element_name", value);
        }

        public EventBuilder setContent(String value) {
            return put("element_content", value);
        }

        /**
         * Writes content_title, the key the post and article events use for their text.
         */
        public EventBuilder setContentTitle(String value) {
            return put("content_title", value);
        }

        public EventBuilder setContentType(String value) {
            return put("content_type", value);
        }

        public EventBuilder setElement(String value) {
            return put("element_name", value);
        }

        public EventBuilder setElementContent(String value) {
            return put("element_content", value);
        }

        /**
         * The index is stored as a string here, while the static trackers store positions as
         * numbers.
         */
        public EventBuilder setElementIndex(String value) {
            return put("element_index", value);
        }

        public EventBuilder setElementName(String value) {
            return put("element_name", value);
        }

        public EventBuilder setElementType(String value) {
            return put("element_type", value);
        }

        public EventBuilder setLabel(String value) {
            return put("element_content", value);
        }

        public EventBuilder setModule(String value) {
            return put("module_name", value);
        }

        public EventBuilder setModuleName(String value) {
            return put("module_name", value);
        }

        public EventBuilder setPage(String value) {
            return put("page_name", value);
        }

        public EventBuilder setPageName(String value) {
            return put("page_name", value);
        }

        public EventBuilder setPageTitle(String value) {
            return put("page_title", value);
        }

        public EventBuilder setSectionName(String value) {
            return put("section_name", value);
        }

        /**
         * setShopGid writes shop_id, the same key as setShopId and shopId.
         */
        public EventBuilder setShopGid(String value) {
            return put("shop_id", value);
        }

        public EventBuilder setShopId(String value) {
            return put("shop_id", value);
        }

        public EventBuilder setShopName(String value) {
            return put("shop_name", value);
        }

        public EventBuilder setSubModuleName(String value) {
            return put("sub_module_name", value);
        }

        public EventBuilder setSubPageName(String value) {
            return put("sub_page_name", value);
        }

        public EventBuilder setTabName(String value) {
            return put("tab_name", value);
        }

        public EventBuilder setTabTitle(String value) {
            return put("tab_title", value);
        }

        public EventBuilder setTitle(String value) {
            return put("page_title", value);
        }

        public EventBuilder shopId(String value) {
            return put("shop_id", value);
        }

        public EventBuilder shopName(String value) {
            return put("shop_name", value);
        }

        public EventBuilder subModuleName(String value) {
            return put("sub_module_name", value);
        }

        public EventBuilder title(String value) {
            return put("page_title", value);
        }
        }
    }

    /** Page views and element clicks named by page and element. */
    public static class AnalyticsUtils {

        public static void trackEvent(String elementName) {
            // Only the element name is sent under the fixed event clickelement_custom.
            send("clickelement_custom", properties("element_name", elementName));
        }

        /** An SMS code was asked for from the named form. */
        public static void trackVerifyCode(String source) {
            // The form's name goes under code_source, as an empty string when source is null.
            send("getCode", properties("code_source", source));
        }
    }

    /** A tap on a banner or picture of a feed. */
    public static class ClickTracker {

        public static void track(String moduleName, String contentId, String contentName, String contentType,
                                 String url, int position) {
            // position is stored as a number under position_number; the string arguments that are
            // null are stored as empty strings.
            send("clickBanner", properties("module_name", moduleName, "content_id", contentId,
                    "content_name", contentName, "content_type", contentType, "url", url, "position_number", position));
        }

        public static void trackClick(String moduleName, String contentId, String contentName, String contentType,
                                      String url, int position) {
            // Same event as track.
            track(moduleName, contentId, contentName, contentType, url, position);
        }
    }

    /** A tap on a search bar. */
    public static class SearchBarTracker {

        public static void track(String pageName, String shopName) {
            // clickSearch carries only the page and shop names.
            send("clickSearch", properties("page_name", pageName, "shop_name", shopName));
        }

        public static void trackSearchFocus(String pageName, String shopName) {
            track(pageName, shopName);
        }
    }

    /** A tap in a product list (category, add to cart ...). */
    public static class ProductListTracker {

        public static void trackClick(String type, String remark, int index, String remarkId, String shopId,
                                      String shopName) {
            // Every interaction of the list goes out as interact_commodity_list and is told apart
            // by interact_type; interact_index stays a number.
            send("interact_commodity_list", properties("interact_type", type, "interact_remark", remark,
                    "interact_index", index, "interact_remark_id", remarkId, "shop_id", shopId, "shop_name", shopName));
        }
    }

    /** An interaction with a post (like, comment, follow, picture ...). */
    public static class ContentInteractionTracker {

        public static void trackEvent(String interactType, String pageName, String moduleName, String content,
                                      String contentId, String authorId, String authorName, List<String> topics,
                                      String fashionTag, String contentType) {
            // One event, interact_content, for every kind of interaction, told apart by
            // interactType. The post text goes under content_title, and topics becomes a JSON
            // array, or an empty string when null.
            send("interact_content", properties("interact_type", interactType, "page_name", pageName,
                    "module_name", moduleName, "content_title", content, "content_id", contentId,
                    "author_id", authorId, "author_name", authorName, "topic_names", topics,
                    "fashion_tag", fashionTag, "content_type", contentType));
        }

        /**
         * This and each name below forward all ten arguments to trackEvent in the same order, so
         * they send identical events; the method name does not set interact_type.
         */
        public static void track(String interactType, String pageName, String moduleName, String content,
                                 String contentId, String authorId, String authorName, List<String> topics,
                                 String fashionTag, String contentType) {
            trackEvent(interactType, pageName, moduleName, content, contentId, authorId, authorName, topics,
                    fashionTag, contentType);
        }

        public static void trackBlogEvent(String interactType, String pageName, String moduleName, String content,
                                          String contentId, String authorId, String authorName, List<String> topics,
                                          String fashionTag, String contentType) {
            trackEvent(interactType, pageName, moduleName, content, contentId, authorId, authorName, topics,
                    fashionTag, contentType);
        }

        public static void trackClick(String interactType, String pageName, String moduleName, String content,
                                      String contentId, String authorId, String authorName, List<String> topics,
                                      String fashionTag, String contentType) {
            trackEvent(interactType, pageName, moduleName, content, contentId, authorId, authorName, topics,
                    fashionTag, contentType);
        }

        public static void trackFollow(String interactType, String pageName, String moduleName, String content,
                                       String contentId, String authorId, String authorName, List<String> topics,
                                       String fashionTag, String contentType) {
            trackEvent(interactType, pageName, moduleName, content, contentId, authorId, authorName, topics,
                    fashionTag, contentType);
        }

        public static void trackRelease(String interactType, String pageName, String moduleName, String content,
                                        String contentId, String authorId, String authorName, List<String> topics,
                                        String fashionTag, String contentType) {
            trackEvent(interactType, pageName, moduleName, content, contentId, authorId, authorName, topics,
                    fashionTag, contentType);
        }

        public static void trackContent(String interactType, String pageName, String moduleName, String content,
                                        String contentId, String authorId, String authorName, List<String> topics,
                                        String fashionTag, String contentType) {
            trackEvent(interactType, pageName, moduleName, content, contentId, authorId, authorName, topics,
                    fashionTag, contentType);
        }
    }

    /** A page and its tab were shown. */
    public static class PageViewTracker {

        public static void track(String pageName, String tabName) {
            // Shares viewpage_custom with TrackUtils.trackPage, but sends tab_name in place of
            // title, module and shop.
            send("viewpage_custom", properties("page_name", pageName, "tab_name", tabName));
        }

        public static void trackPageView(String pageName, String tabName) {
            track(pageName, tabName);
        }
    }

    /** How the app was opened: from a shared link, a scan, the clipboard ... */
    public static class PageTracker {

        public static void track(String source, String shareGid, String shareType, String shareUserId,
                                 String shareUserName) {
            // shareGid goes out under the key share_id.
            send("app_open_source", properties("open_source", source, "share_id", shareGid,
                    "share_type", shareType, "share_user_id", shareUserId, "share_user_name", shareUserName));
        }

        public static void trackShare(String source, String shareGid, String shareType, String shareUserId,
                                      String shareUserName) {
            track(source, shareGid, shareType, shareUserId, shareUserName);
        }
    }

    /** A search result was opened. */
    public static class SearchClickTracker {

        public static void trackClick(String keyword, String classify, int position, String resultId,
                                      String resultName) {
            // position goes out as a number under position_number, the same key ClickTracker uses.
            send("searchResultClick", properties("key_word", keyword, "result_classify", classify,
                    "position_number", position, "result_id", resultId, "result_name", resultName));
        }

        public static void track(String keyword, String classify, int position, String resultId, String resultName) {
            // This and trackSearchClick forward unchanged to trackClick.
            trackClick(keyword, classify, position, resultId, resultName);
        }

        public static void trackSearchClick(String keyword, String classify, int position, String resultId,
                                            String resultName) {
            trackClick(keyword, classify, position, resultId, resultName);
        }
    }

    /** A search was answered. */
    public static class SearchResultTracker {

        public static void trackResult(String keyword, String classify, boolean historyWord, boolean recommendWord,
                                       String shopId, String shopName, int resultNumber) {
            // The two flags are sent as JSON booleans and resultNumber as a number.
            send("searchRequest", properties("key_word", keyword, "result_classify", classify,
                    "is_history_word_used", historyWord, "is_recommend_word_used", recommendWord,
                    "shop_id", shopId, "shop_name", shopName, "result_number", resultNumber));
        }

        public static void track(String keyword, String classify, boolean historyWord, boolean recommendWord,
                                 String shopId, String shopName, int resultNumber) {
            // This and trackSearchResult forward unchanged to trackResult.
            trackResult(keyword, classify, historyWord, recommendWord, shopId, shopName, resultNumber);
        }

        public static void trackSearchResult(String keyword, String classify, boolean historyWord,
                                             boolean recommendWord, String shopId, String shopName, int resultNumber) {
            trackResult(keyword, classify, historyWord, recommendWord, shopId, shopName, resultNumber);
        }
    }

    /** A page view with its title. */
    public static class TrackUtils {

        public static void trackPage(String pageName, String pageTitle, String moduleName, String shopName) {
            // Same event name as PageViewTracker.track, with page_title, module_name and shop_name
            // instead of tab_name.
            send("viewpage_custom", properties("page_name", pageName, "page_title", pageTitle,
                    "module_name", moduleName, "shop_name", shopName));
        }
    }

    /** A post was viewed. */
    public static class BlogViewTracker {

        public static void trackView(String referrer, String content, String contentId, String authorId,
                                     String authorName, List<String> topics, String fashionTag, String contentType) {
            // Uses the keys of interact_content for the post, with referrer in place of interact
            // type, page and module.
            send("view_content", properties("referrer", referrer, "content_title", content, "content_id", contentId,
                    "author_id", authorId, "author_name", authorName, "topic_names", topics,
                    "fashion_tag", fashionTag, "content_type", contentType));
        }
    }

    /** An interaction with an article of the web pages. */
    public static class ArticleTracker {

        /**
         * An instance method, reached through Analytics.tracker; categories is already a JSONArray
         * and is stored as it is, or as an empty string when null.
         */
        public void trackEvent(String interactType, String articleId, String title, String contentType,
                               JSONArray categories, String shopName, String author) {
            send("interact_article", properties("interact_type", interactType, "content_id", articleId,
                    "content_title", title, "content_type", contentType, "category_names", categories,
                    "shop_name", shopName, "author_name", author));
        }
    }
}
