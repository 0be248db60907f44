/*
 * Turns an InputStream into an already completed future. Kinds 0 and 1 both wrap the stream in a
 * StreamReader with the stored config, and any other kind reads the whole stream as UTF-8 text.
 */
package com.welsavex.base;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class StreamParser implements StreamTransform {
   public final int kind;
   public final AdConfigParcel config;


   public StreamParser(AdConfigParcel config, int kind) {
      this.kind = kind;
      this.config = config;
   }

   @Override
   public final ListenableResult transform(Object input) throws IOException {
      switch(this.kind) {
      case 0:
         return FutureUtils.immediateFuture(new StreamReader((InputStream)input, this.config));
      case 1:
         return FutureUtils.immediateFuture(new StreamReader((InputStream)input, this.config));
      default:
         // The text is written into the shared config's requestId, so each call overwrites it and
         // returns that same instance.
         String text = new String(StreamUtils.readAllBytes((InputStream)input), StandardCharsets.UTF_8);
         AdConfigParcel config = this.config;
         config.requestId = text;
         return FutureUtils.immediateFuture(config);
      }
   }
}
