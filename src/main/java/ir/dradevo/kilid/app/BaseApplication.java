/*
 * Serves as the application base class: it builds the Koin module list, exposes lazily resolved
 * Prefs, Api, Cache and Repository objects, and runs startup in onCreate. onCreate has a fixed
 * order: bind the weak instance, let the subclass initialize, start Koin, run StartupHelper under
 * an English locale, restore the saved locale, then set up the image loader, which needs the
 * repository. The nested helper keeps a weak reference to the running application that the static
 * getContext and getInstance read. clearApplicationData wipes disk and in-memory user state, and
 * refreshFcmToken feeds the messaging token into registerToken.
 */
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

import com.squareup.picasso.Picasso;
import io.github.inflationx.viewpump.ViewPump;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.core.module.Module;

import unnamed.AccountCache;
import unnamed.ActivityTracking;
import unnamed.Api;
import unnamed.ApiModule;
import unnamed.AppJobCreator;
import unnamed.AppModules;
import unnamed.Cache;
import unnamed.CacheModule;
import unnamed.CryptoModule;
import unnamed.DatabaseModule;
import unnamed.FontStrings;
import unnamed.JobModule;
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
import unnamed.TrackerStrings;
import unnamed.UseCaseModule;
import unnamed.ViewModelModule;

public abstract class BaseApplication extends ParentApplication {
    /**
     * Holds the weak link to the running application that the static getContext and getInstance
     * read; onCreate binds it before anything asks for a context.
     */
    public static final AppHelper companion = new AppHelper(null);


    /**
     * Null until setConfigs is called; getConfigs returns it unchanged.
     */
    public Configs configs;

    /**
     * Each of these four lazies resolves through Koin on its first getValue and keeps that object
     * afterwards. SYNCHRONIZED mode means concurrent first reads still create only one value.
     * Since the factories look up the Koin scope, the first read must come after startKoin in
     * onCreate.
     */
    public final Lazy prefs;
    public final Lazy api;
    public final Lazy cache;
    public final Lazy repository;
    /**
     * With a SupervisorJob, one failed child coroutine does not cancel its siblings; work launched
     * in this scope runs on the Default dispatcher.
     */
    public final CoroutineScope appScope;
    public Tracker tracker;
    /**
     * Set by saveLocale. restoreLocale needs it to be non-null, because Locale.setDefault rejects
     * null.
     */
    public Locale locale;
    public final List modules;

    public BaseApplication() {
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        // Handed to startKoin in onCreate, which loads the definitions from all fourteen modules.
        this.modules = CollectionsKt.listOf(new Module[]{NetworkModule.getModule(), DatabaseModule.getModule(), AppModules.getAppModule(), ViewModelModule.getModule(), RepositoryModule.getModule(), UseCaseModule.getModule(), SecurityModule.getModule(), CryptoModule.getModule(), ResourceModule.getModule(), CacheModule.getModule(), ServiceModule.getModule(), ApiModule.getModule(), PreferencesModule.getModule(), JobModule.getModule()});
        this.prefs = LazyKt.lazy(mode, new PrefsFactory(this, null, null));
        this.api = LazyKt.lazy(mode, new ApiFactory(this, null, null));
        this.cache = LazyKt.lazy(mode, new CacheFactory(this, null, null));
        this.repository = LazyKt.lazy(mode, new RepositoryFactory(this, null, null));
        this.appScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault()));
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
        // Clears the Cache object first, then the files on disk, then the in-memory holders:
        // account cache, prefs data, user info, session and SMS activation info.
        getCache().clear(this);
        File cacheDir = getCacheDir();
        // The parent of the cache directory is the app's data directory. Example: with the entries
        // cache, databases, shared_prefs and lib, the first three are removed and lib is kept.
        File file = new File(cacheDir.getParent());
        // Delete everything in the app data directory except the native libraries
        if (file.exists()) {
            Iterator it = ArrayIteratorKt.iterator(file.list());
            while (it.hasNext()) {
                String name = (String) it.next();
                if (!Intrinsics.areEqual("lib", name)) {
                    // The result of each delete is ignored, so an entry that fails to delete does
                    // not stop the loop from trying the rest.
                    companion.deleteRecursively(new File(file, name));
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
        // A null result from createTracker leaves the field null, so the next call tries again.
        // synchronized keeps two threads from building two trackers.
        if (this.tracker == null) {
            this.tracker = createTracker();
        }
        return this.tracker;
    }

    public final void setupFonts() {
        ViewPump.Companion holder = ViewPump.Companion;
        holder.init(holder.builder()
                .addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                        .setDefaultFontPath(getResources().getString(FontStrings.font_path))
                        .setFontAttrId(R.attr.fontPath)
                        .build()))
                .build());
        new io.github.inflationx.calligraphy.Calligraphy.CalligraphyInterceptor.b(this).a();
    }

    public final void setupImageLoader() {
        // Picasso lets its singleton be set only once and throws IllegalStateException on a second
        // call. getRepository also needs Koin to be started, so this runs once at the end of
        // onCreate.
        Picasso.setSingletonInstance(new Picasso.Builder(this).downloader(getRepository()).build());
    }

    public final Tracker createTracker() {
        try {
            GoogleAnalytics instance = GoogleAnalytics.getInstance(this);
            Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
            // With dry run off, hits are actually sent. Below, advertising-id collection is
            // switched on and automatic exception reporting off.
            instance.setDryRun(false);
            instance.enableAutoActivityReports(this);
            Tracker newTracker = instance.newTracker(TrackerStrings.app_tracker);
            Intrinsics.checkNotNullExpressionValue(newTracker, "newTracker(...)");
            newTracker.enableAdvertisingIdCollection(true);
            newTracker.enableExceptionReporting(false);
            return newTracker;
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Runs in onCreate after the weak instance is bound but before startKoin, so implementations
     * must not read the Koin-backed lazies here.
     */
    public abstract void initialize();

    public final void restoreLocale() {
        // Writes the saved locale into both the JVM default and the resources configuration,
        // undoing setEnglishLocale.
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
        // Mode 1 is AppCompatDelegate.MODE_NIGHT_NO, which forces the light theme.
        androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(1);
        // Binding must come before startKoin, whose androidContext comes from
        // companion.getAppContext and would throw otherwise.
        AppHelper.bindInstance(companion, this);
        appContext = getApplicationContext();
        // Repeats the load done by the static initializer; a second loadLibrary with the same name
        // from the same class loader is ignored.
        System.loadLibrary(new String(Base64.decode("bmF0aXZlLWxpYg==", 0), Charsets.UTF_8));
        // Captured before setEnglishLocale, so restoreLocale can put the user's locale back once
        // StartupHelper has run.
        saveLocale();
        registerActivityLifecycleCallbacks(ActivityTracking.getInstance());
        ActivityTracking.getInstance().setTrackingEnabled(true);
        ActivityTracking.getInstance().setLoggingEnabled(true);
        initialize();
        setupFonts();
        startKoin(this.modules);
        // StartupHelper runs under the English locale, which restoreLocale undoes right after.
        setEnglishLocale();
        StartupHelper.initialize(this);
        StartupHelper.start(this);
        restoreLocale();
        // isJobSchedulingDisabled returns true, so this branch is skipped and no job creator is
        // added.
        if (!AppConfig.INSTANCE.isJobSchedulingDisabled()) {
           com.evernote.android.job.JobManager.create(this).addJobCreator(new AppJobCreator(this));
        }
        setupImageLoader();
    }

    public final void refreshFcmToken() {
        // getResult throws when the token task failed; the catch then records a null token.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            try {
                registerToken(task.getResult());
            } catch (Exception unused) {
                registerToken(null);
            }
        });
    }

    public final void registerToken(String token) {
        UserInfo.setFirebaseToken(token);
        // The token is always stored locally, but it is sent to the server only for an active user
        // who has a national id.
        if (UserInfo.isActive()) {
            if (UserInfo.getNationalId() != null) {
                getApi().sendToken(new TokenBody(token), null);
            }
        }
    }

    public final void setConfigs(Configs configs) {
        this.configs = configs;
    }

    public void startKoin(List<Module> modules) {
        Intrinsics.checkNotNullParameter(modules, "modules");
        // Koin can be started only once per process, so calling this a second time throws.
        DefaultContextExtKt.startKoin(app -> {
            Intrinsics.checkNotNullParameter(app, "$this$startKoin");
            KoinExtKt.androidContext(app, companion.getAppContext());
            app.modules(modules);
            return Unit.INSTANCE;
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

        /**
         * Walks depth-first, so a directory's children are deleted before the directory itself.
         * Null, or a path that is neither a file nor a directory, gives false. The first child
         * that fails stops the walk and returns false, leaving the directory and its remaining
         * children in place. Example: for a/ holding b.txt and c/d.txt, it removes b.txt, d.txt, c
         * and then a.
         */
        public final boolean deleteRecursively(File file) {
            if (file == null || !file.isDirectory()) {
                if (file == null || !file.isFile()) {
                    return false;
                }
                return file.delete();
            }
            Iterator it = ArrayIteratorKt.iterator(file.list());
            while (it.hasNext()) {
                String name = (String) it.next();
                if (!deleteRecursively(new File(file, name))) {
                    return false;
                }
            }
            return file.delete();
        }

        public final Context getAppContext() {
            BaseApplication baseApplication = getAppInstance();
            // Throws if the weak reference has been cleared, because checkNotNull rejects null.
            Intrinsics.checkNotNull(baseApplication);
            return baseApplication;
        }

        public final BaseApplication getAppInstance() {
            return (BaseApplication) getWeakInstance().get();
        }

        public final WeakReference getWeakInstance() {
            WeakReference weakReference = BaseApplication.weakInstance;
            // Before setInstance has run, the field is null and this throws
            // UninitializedPropertyAccessException; the return after it is never reached.
            if (weakReference == null) {
                Intrinsics.throwUninitializedPropertyAccessException("weakInstance");
                return null;
            }
            return weakReference;
        }

        public final void setInstance(BaseApplication baseApplication) {
            setWeakInstance(new WeakReference(baseApplication));
        }

        public final void setWeakInstance(WeakReference weakReference) {
            Intrinsics.checkNotNullParameter(weakReference, "<set-?>");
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
        // Runs when the class is first initialised, before any instance exists and before
        // onCreate.
        Intrinsics.checkNotNullExpressionValue(decode, "decode(...)");
        System.loadLibrary(new String(decode, Charsets.UTF_8));
    }

}
