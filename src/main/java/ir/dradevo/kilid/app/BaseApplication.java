package ir.dradevo.kilid.app;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Base64;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.messaging.FirebaseMessaging;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.calligraphy3.R;

import ir.dradevo.kilid.common.data.userinfo.UserInfo;
import ir.dradevo.kilid.model.Configs;
import ir.dradevo.kilid.model.SmsActivationInfo;
import ir.dradevo.kilid.model.body.TokenBody;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import unnamed.AccountCache;
import unnamed.ActivityTracking;
import unnamed.Api;
import unnamed.ApiModule;
import unnamed.AppJobCreator;
import unnamed.AppModules;
import unnamed.ArrayIterators;
import unnamed.Cache;
import unnamed.CacheModule;
import unnamed.CalligraphyWrapper;
import unnamed.Charsets;
import unnamed.CollectionsUtils2;
import unnamed.CoroutineScope;
import unnamed.CoroutineScopeKt;
import unnamed.CryptoModule;
import unnamed.DatabaseModule;
import unnamed.DefaultConstructorMarker;
import unnamed.Dispatchers;
import unnamed.FontStrings;
import unnamed.ImageLoader;
import unnamed.Intrinsics;
import unnamed.JobModule;
import unnamed.KoinAndroidKt;
import unnamed.KoinApplication;
import unnamed.KoinModule;
import unnamed.KoinStarter;
import unnamed.Lazy;
import unnamed.LazyKt;
import unnamed.LazyThreadSafetyMode;
import unnamed.NetworkModule;
import unnamed.ParentApplication;
import unnamed.Prefs;
import unnamed.PreferencesModule;
import unnamed.Repository;
import unnamed.RepositoryModule;
import unnamed.ResourceModule;
import unnamed.SecurityModule;
import unnamed.ServiceModule;
import unnamed.SessionManager;
import unnamed.StartupHelper;
import unnamed.SupervisorJobs;
import unnamed.TrackerStrings;
import unnamed.UseCaseModule;
import unnamed.Unit;
import unnamed.ViewModelModule;

public abstract class BaseApplication extends ParentApplication {
    public static final AppHelper companion = new AppHelper(null);


    public Configs configs;

    public final Lazy prefs;
    public final Lazy api;
    public final Lazy cache;
    public final Lazy repository;
    public final CoroutineScope appScope;
    public Tracker tracker;
    public Locale locale;
    public final List modules;

    public BaseApplication() {
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.modules = CollectionsUtils2.r(new KoinModule[]{NetworkModule.getModule(), DatabaseModule.getModule(), AppModules.getAppModule(), ViewModelModule.getModule(), RepositoryModule.getModule(), UseCaseModule.getModule(), SecurityModule.getModule(), CryptoModule.getModule(), ResourceModule.getModule(), CacheModule.getModule(), ServiceModule.getModule(), ApiModule.getModule(), PreferencesModule.getModule(), JobModule.getModule()});
        this.prefs = LazyKt.b(mode, new PrefsFactory(this, null, null));
        this.api = LazyKt.b(mode, new ApiFactory(this, null, null));
        this.cache = LazyKt.b(mode, new CacheFactory(this, null, null));
        this.repository = LazyKt.b(mode, new RepositoryFactory(this, null, null));
        this.appScope = CoroutineScopeKt.a(SupervisorJobs.b(null, 1, null).f0(Dispatchers.a()));
    }

    public final Prefs getPrefs() {
        return (Prefs) this.prefs.getValue();
    }

    public final Api getApi() {
        return (Api) this.api.getValue();
    }

    public final Cache getCache() {
        return (Cache) this.cache.getValue();
    }

    public final Repository getRepository() {
        return (Repository) this.repository.getValue();
    }
    public static WeakReference weakInstance;
    public static Context appContext;
    public static final int REQUEST_LIMIT = 8;

    public final void clearApplicationData() {
        getCache().clear(this);
        File cacheDir = getCacheDir();
        File file = new File(cacheDir.getParent());
        // Delete everything in the app data directory except the native libraries
        if (file.exists()) {
            Iterator it = ArrayIterators.a(file.list());
            while (it.hasNext()) {
                String str = (String) it.next();
                if (!Intrinsics.a("lib", str)) {
                    companion.deleteRecursively(new File(file, str));
                }
            }
        }
        AccountCache.Companion.clear();
        getPrefs().setData(null);
        UserInfo.clearUserInfo();
        SessionManager.instance.clear();
        SmsActivationInfo.clear();
    }

    public final Configs getConfigs() {
        return this.configs;
    }

    public final synchronized Tracker getTracker() {
        if (this.tracker == null) {
            this.tracker = createTracker();
        }
        return this.tracker;
    }

    public final void setupFonts() {
        CalligraphyWrapper.Holder holder = CalligraphyWrapper.instance;
        holder.c(holder.a()
                .a(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                        .setDefaultFontPath(getResources().getString(FontStrings.font_path))
                        .setFontAttrId(R.attr.fontPath)
                        .build()))
                .b());
        new io.github.inflationx.calligraphy.Calligraphy.CalligraphyInterceptor.b(this).a();
    }

    public final void setupImageLoader() {
        ImageLoader.q(new ImageLoader.Builder(this).b(getRepository()).a());
    }

    public final Tracker createTracker() {
        try {
            GoogleAnalytics instance = GoogleAnalytics.getInstance(this);
            Intrinsics.e(instance, "getInstance(...)");
            instance.setDryRun(false);
            instance.enableAutoActivityReports(this);
            Tracker newTracker = instance.newTracker(TrackerStrings.app_tracker);
            Intrinsics.e(newTracker, "newTracker(...)");
            newTracker.enableAdvertisingIdCollection(true);
            newTracker.enableExceptionReporting(false);
            return newTracker;
        } catch (Exception unused) {
            return null;
        }
    }

    public abstract void initialize();

    public final void restoreLocale() {
        Locale.setDefault(this.locale);
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = this.locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public final void saveLocale() {
        this.locale = Locale.getDefault();
    }

    public final void setEnglishLocale() {
        Locale.setDefault(Locale.ENGLISH);
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = Locale.ENGLISH;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        androidx.appcompat.app.b.L(1);
        AppHelper.bindInstance(companion, this);
        appContext = getApplicationContext();
        System.loadLibrary(new String(Base64.decode("bmF0aXZlLWxpYg==", 0), Charsets.b));
        saveLocale();
        registerActivityLifecycleCallbacks(ActivityTracking.getInstance());
        ActivityTracking.getInstance().setTrackingEnabled(true);
        ActivityTracking.getInstance().setLoggingEnabled(true);
        initialize();
        setupFonts();
        startKoin(this.modules);
        setEnglishLocale();
        StartupHelper.initialize(this);
        StartupHelper.start(this);
        restoreLocale();
        if (!AppConfig.INSTANCE.isJobSchedulingDisabled()) {
           com.evernote.android.job.c.i(this).c(new AppJobCreator(this));
        }
        setupImageLoader();
    }

    public final void refreshFcmToken() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            try {
                String str = (String) task.getResult();
                registerToken(str);
            } catch (Exception unused) {
                registerToken(null);
            }
        });
    }

    public final void registerToken(String str) {
        UserInfo.setFirebaseToken(str);
        if (UserInfo.isActive()) {
            if (UserInfo.getNationalId() != null) {
                getApi().sendToken(new TokenBody(str), null);
            }
        }
    }

    public final void setConfigs(Configs configs) {
        this.configs = configs;
    }

    public void startKoin(List<KoinModule> modules) {
        Intrinsics.f(modules, "modules");
        KoinStarter.a(given0 -> {
            KoinApplication app = (KoinApplication) given0;
            Intrinsics.f(app, "$this$startKoin");
            KoinAndroidKt.d(app, companion.getAppContext());
            app.d(modules);
            return Unit.a;
        });
    }

    public static final class AppHelper {
        public AppHelper(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public AppHelper() {
        }

        public static final void bindInstance(AppHelper appHelper, BaseApplication baseApplication) {
            appHelper.setInstance(baseApplication);
        }

        public final boolean deleteRecursively(File file) {
            if (file == null || !file.isDirectory()) {
                if (file == null || !file.isFile()) {
                    return false;
                }
                return file.delete();
            }
            Iterator it = ArrayIterators.a(file.list());
            while (it.hasNext()) {
                String str = (String) it.next();
                if (!deleteRecursively(new File(file, str))) {
                    return false;
                }
            }
            return file.delete();
        }

        public final Context getAppContext() {
            BaseApplication baseApplication = getAppInstance();
            Intrinsics.c(baseApplication);
            return baseApplication;
        }

        public final BaseApplication getAppInstance() {
            return (BaseApplication) getWeakInstance().get();
        }

        public final WeakReference getWeakInstance() {
            WeakReference weakReference = BaseApplication.weakInstance;
            if (weakReference == null) {
                Intrinsics.x("weakInstance");
                return null;
            }
            return weakReference;
        }

        public final void setInstance(BaseApplication baseApplication) {
            setWeakInstance(new WeakReference(baseApplication));
        }

        public final void setWeakInstance(WeakReference weakReference) {
            Intrinsics.f(weakReference, "<set-?>");
            BaseApplication.weakInstance = weakReference;
        }
    }

    public static final Context getContext() {
        return companion.getAppContext();
    }

    public static final BaseApplication getInstance() {
        return companion.getAppInstance();
    }

    static {
        // The native library name is kept Base64-encoded
        byte[] decode = Base64.decode("bmF0aXZlLWxpYg==", 0);
        Intrinsics.e(decode, "decode(...)");
        System.loadLibrary(new String(decode, Charsets.b));
    }

}
