package com.Jalrelin.fitting.user.entities.search;

import com.Jalrelin.fitting.user.entities.brand.IndexArticleBean;

/**
 * The server's answer to the fashion query: the same list of articles as the index's.
 */
public class QueryFashionBean extends IndexArticleBean {
}
