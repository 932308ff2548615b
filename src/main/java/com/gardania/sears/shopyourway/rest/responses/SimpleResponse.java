/*
 * Response for calls where only the success flag matters, adding no fields.
 */
package com.gardania.sears.shopyourway.rest.responses;

public class SimpleResponse extends BaseResponse {
}
