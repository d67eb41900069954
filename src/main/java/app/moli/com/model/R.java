package app.moli.com.model;

public final class R {
    private R() {
    }// no instance of this class

    public static final class style {
        public static final int ActivityTranslucent = 0x7f0e0005;

        private style() {
        }
    }

    public static final class drawable {
        public static final int objectbox_notification = 0x7f0800f0;
        public static final int objectbox_stop = 0x7f0800f1;

        private drawable() {
        }
    }

    public static final class xml {
        public static final int util_code_provider_paths = 0x7f100003;

        private xml() {
        }
    }

    public static final class string {
        public static final int objectbox_objectBrowserNotificationText = 0x7f0d0053;
        public static final int objectbox_objectBrowserNotificationTitle = 0x7f0d0054;

        private string() {
        }
    }

}
