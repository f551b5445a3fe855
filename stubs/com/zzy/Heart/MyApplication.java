// Stand-in for the outside base application com.zzy.Heart.MyApplication: a plain Application.
package com.zzy.Heart;

import android.app.Application;

public class MyApplication extends Application {
}
