package com.welsavex.base;

import android.content.ServiceConnection;

public abstract class BoundServiceConnection implements ServiceHandle, ServiceConnection {}
