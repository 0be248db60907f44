package com.welsavex.base;

import java.io.IOException;

/** Sends one upload request and answers with the server's response. */
public interface RequestSender {
    /**
     * Network failures surface as IOException, which callers must handle.
     */
    HttpResponse2 createRequest(RequestState request) throws IOException;
}
