package com.Jalrelin.fitting.user.entities.brand;

import com.Jalrelin.fitting.user.entities.login.PublicBean;

/**
 * The server's answer with a number for result: the same fields as PublicBean.
 */
public class BaseIntBean extends PublicBean {
}
