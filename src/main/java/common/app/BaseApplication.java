package common.app;

import android.app.Application;

/**
 * The application base that G builds on.
 */
public class BaseApplication extends Application {
}
