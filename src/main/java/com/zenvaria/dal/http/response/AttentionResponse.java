package com.zenvaria.dal.http.response;

/**
 * An answer of which only code and msg are read.
 */
public class AttentionResponse extends BaseHttpResponse {
}
