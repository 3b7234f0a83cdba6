/*
 * Stand-in for an unidentified library that BaseApplication.setupFonts reaches as
 * io.github.inflationx.calligraphy.Calligraphy.CalligraphyInterceptor.b(context).a(). No served
 * calligraphy or viewpump artifact has this package or class (the real font interceptor is
 * calligraphy3's CalligraphyInterceptor, which setupFonts installs just before). It keeps the
 * application context it is given and does nothing else.
 */
package io.github.inflationx.calligraphy;

import android.content.Context;

public final class Calligraphy {
    private Calligraphy() {
    }

    public static final class CalligraphyInterceptor {
        private final Context context;

        private CalligraphyInterceptor(Context context) {
            this.context = context;
        }

        /** Builder: {@code new b(context).a()} builds the interceptor. */
        public static final class b {
            private final Context context;

            public b(Context context) {
                this.context = context.getApplicationContext();
            }

            public CalligraphyInterceptor a() {
                return new CalligraphyInterceptor(context);
            }
        }
    }
}
