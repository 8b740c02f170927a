// Stand-in for the image loader's RequestManager: load(res) a request for a drawable resource.
package com.bumptech.glide;

public class RequestManager {
    public RequestBuilder load(Integer resId) {
        return new RequestBuilder(resId);
    }
}
