/*
 * Future-returning wrapper over a MeasurementApi. loadAll, handleEvent and loadUri each launch a
 * coroutine on CoroutineContexts.DEFAULT, passing this repository and the call's arguments. Each
 * then adapts the launched job into a ResultFuture.
 */
package com.welsavex.base;

import android.net.Uri;
import android.view.InputEvent;

public final class EventRepository {
  /**
   * Kept for the coroutines, which receive the repository itself rather than this field.
   */
  public final MeasurementApi source;
  public ResultFuture loadAll() {
    return FutureAdapters.toFuture(
      AppUtils.launchCoroutine(
        AppUtils.wrapContext(CoroutineContexts.DEFAULT)
        , new InvokeCoroutine(
             this
            , null
        )
      )
    );
  }
  public ResultFuture handleEvent(
      Uri uri
      , InputEvent inputEvent) {
    return FutureAdapters.toFuture(
      AppUtils.launchCoroutine(
        AppUtils.wrapContext(CoroutineContexts.DEFAULT)
        , new InvokeWithEventCoroutine(
             this
            , uri
            , inputEvent
            , null
        )
      )
    );
  }
  public ResultFuture loadUri(Uri uri) {
    return FutureAdapters.toFuture(
      AppUtils.launchCoroutine(
        AppUtils.wrapContext(CoroutineContexts.DEFAULT)
        , new InvokeWithUriCoroutine(
             this
            , uri
            , null
        )
      )
    );
  }
  public EventRepository(MeasurementApi source) {
    super();
    this.source = source;
  }
  public ResultFuture fetch(FetchRequest event) { throw null; }
  public ResultFuture save(SaveRequest message) { throw null; }
  public ResultFuture remove(RemoveRequest event) { throw null; }
}
