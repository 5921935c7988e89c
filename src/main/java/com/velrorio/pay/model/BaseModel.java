package com.velrorio.pay.model;

/**
 * A pay request model: the request sent under its action name and the response that parses the
 * reply. Subclasses create both in their constructor.
 */
public class BaseModel<Q, S> {
    public Q request;
    public S response;
}
