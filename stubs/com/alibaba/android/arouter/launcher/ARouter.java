// Stand-in for ARouter's runtime (com.alibaba:arouter-api), not usable here: its AAR needs the old support library and finds route tables by scanning the APK's dex.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.io.File;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

/**
 * Route tables are the classes of package com.alibaba.android.arouter.routes, in the form ARouter's
 * compiler writes them: a module registers its tables by adding ARouter$$Root$$<module> (IRouteRoot:
 * group -> ARouter$$Group$$<group>) and/or ARouter$$Providers$$<module> (IProviderGroup: service
 * interface name -> provider route) there. init lists that package on the class path (in place of the
 * dex scan); a group's table is loaded on the first path of that group. Each init starts afresh
 * (tables re-read, providers created again for the new application).
 */
public final class ARouter {
    private static final String TAG = "ARouter";
    private static final String ROUTES = "com/alibaba/android/arouter/routes";
    private static final ARouter INSTANCE = new ARouter();
    private static Context context;
    private static final Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
    private static final Map<String, RouteMeta> routes = new HashMap<>();
    private static final Map<String, RouteMeta> providersIndex = new HashMap<>();
    private static final Map<Class<?>, IProvider> providers = new HashMap<>();
    private static final Map<String, ISyringe> syringes = new HashMap<>();

    private ARouter() {
    }

    /**
     * The library's init runs only the first time. Each call here clears every table and cached
     * provider and reloads them, so providers are created again for the new application.
     */
    public static void init(Application application) {
        synchronized (INSTANCE) {
            context = application;
            groups.clear();
            routes.clear();
            providersIndex.clear();
            providers.clear();
            syringes.clear();
            for (String name : tableClasses()) {
                try {
                    Object table = Class.forName(name, true, ARouter.class.getClassLoader()).getConstructor().newInstance();
                    if (table instanceof IRouteRoot) ((IRouteRoot) table).loadInto(groups);
                    else if (table instanceof IProviderGroup) ((IProviderGroup) table).loadInto(providersIndex);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("ARouter::Init::Cannot load route table " + name, e);
                }
            }
        }
    }

    /** The table classes (ARouter$$Root$$* and ARouter$$Providers$$*) found in the class path's folders. */
    private static TreeSet<String> tableClasses() {
        TreeSet<String> names = new TreeSet<>();
        for (ClassLoader loader : new ClassLoader[]{ARouter.class.getClassLoader(), ClassLoader.getSystemClassLoader()}) {
            try {
                Enumeration<URL> urls = loader.getResources(ROUTES);
                while (urls.hasMoreElements()) {
                    URL url = urls.nextElement();
                    // Only folders on the class path are listed. Route tables packed in a jar give
                    // null here and are skipped, whereas the library finds its tables by scanning
                    // the app's dex.
                    String[] files = "file".equals(url.getProtocol()) ? new File(url.toURI()).list() : null;
                    for (String file : files == null ? new String[0] : files) {
                        String cls = file.replace(".class", "");
                        if (file.endsWith(".class") && cls.matches("ARouter\\$\\$(Root|Providers)\\$\\$\\w+")) {
                            names.add(ROUTES.replace('/', '.') + "." + cls);
                        }
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "ARouter::Init::Cannot list " + ROUTES, e);
            }
        }
        return names;
    }

    public static ARouter getInstance() {
        if (context == null) throw new IllegalStateException("ARouter::Init::Invoke init(context) first!");
        return INSTANCE;
    }

    /** Runs the <Class>$$ARouter$$Autowired of the target's class and of each of its app superclasses. */
    public synchronized void inject(Object thiz) {
        for (Class<?> c = thiz.getClass(); c != null && !c.getName().matches("(android|androidx|java)\\..*"); c = c.getSuperclass()) {
            String name = c.getName() + "$$ARouter$$Autowired";
            ISyringe syringe = syringes.get(name);
            if (syringe == null && !syringes.containsKey(name)) {
                try {
                    syringe = (ISyringe) Class.forName(name, true, c.getClassLoader()).getConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    syringe = null;
                }
                syringes.put(name, syringe);
            }
            if (syringe != null) syringe.inject(thiz);
        }
    }

    /** The path must start with "/"; its first segment is the group. */
    public Postcard build(String path) {
        int end = path == null ? -1 : path.indexOf('/', 1);
        if (end < 2 || !path.startsWith("/")) throw new IllegalArgumentException("ARouter::Parameter is invalid! " + path);
        return new Postcard(path, path.substring(1, end));
    }

    /** The provider registered for the service interface, or null. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T navigation(Class<? extends T> service) {
        RouteMeta meta = providersIndex.get(service.getName());
        return meta == null ? null : (T) provider(meta.getDestination());
    }

    private IProvider provider(Class<?> destination) {
        IProvider provider = providers.get(destination);
        if (provider == null) {
            try {
                provider = (IProvider) destination.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("ARouter::Init provider failed! " + destination, e);
            }
            providers.put(destination, provider);
            provider.init(context);
        }
        return provider;
    }

    private synchronized RouteMeta find(String path, String group) {
        if (!routes.containsKey(path) && groups.containsKey(group)) {
            try {
                groups.remove(group).getConstructor().newInstance().loadInto(routes);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("ARouter::Cannot load group " + group, e);
            }
        }
        return routes.get(path);
    }

    /** Called by Postcard: an activity is started (null result), a fragment or provider is returned. */
    public Object navigation(Context mContext, Postcard postcard, int requestCode, NavigationCallback callback) {
        RouteMeta meta = find(postcard.getPath(), postcard.getGroup());
        if (meta == null) {
            Log.w(TAG, "ARouter::There is no route match the path [" + postcard.getPath() + "], in group [" + postcard.getGroup() + "]");
            if (callback != null) callback.onLost(postcard);
            return null;
        }
        postcard.setType(meta.getType());
        postcard.setDestination(meta.getDestination());
        postcard.setExtra(meta.getExtra());
        if (callback != null) callback.onFound(postcard);
        Object result = null;
        Class<?> destination = meta.getDestination();
        // No interceptors run before an activity starts, so the callback's onInterrupt is never
        // called here, unlike in the library.
        switch (meta.getType()) {
            case ACTIVITY:
                Context from = mContext == null ? context : mContext;
                Intent intent = new Intent(from, destination).putExtras(postcard.getExtras());
                intent.addFlags(postcard.getFlags());
                if (!(from instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Runnable start = () -> {
                    if (requestCode >= 0 && from instanceof Activity) ((Activity) from).startActivityForResult(intent, requestCode);
                    else from.startActivity(intent);
                };
                if (Looper.myLooper() == Looper.getMainLooper()) start.run();
                else new Handler(Looper.getMainLooper()).post(start);
                break;
            case PROVIDER:
                synchronized (this) {
                    postcard.setProvider(provider(destination));
                }
                result = postcard.getProvider();
                break;
            case FRAGMENT:
                try {
                    result = destination.getConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("ARouter::Fetch fragment instance error " + destination, e);
                }
                if (result instanceof Fragment) ((Fragment) result).setArguments(postcard.getExtras());
                break;
            default:
                break;
        }
        if (callback != null) callback.onArrival(postcard);
        return result;
    }
}
