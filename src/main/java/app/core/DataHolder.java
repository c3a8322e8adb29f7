/*
 * Keeps two untyped slots, payload and extra, whose types are fixed by whichever constructor built
 * the instance. Each interface method casts the slots back to the types its matching constructor
 * stored, so calling a method on an instance made by another constructor throws
 * ClassCastException. The methods cover event-store lookups, Glide bitmap encoding, GServices
 * reads with a registered content observer, text classifier lookup, Task continuations and writers
 * over fixed-size byte arrays. Two static instances are kept: a default one and a GServices-aware
 * one that reset() tears down.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

import com.google.android.gms.internal.clearcut.zzbn;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfn;
import com.google.android.gms.internal.vision.zzhl;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;

import java.io.File;
import java.lang.ref.ReferenceQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

public class DataHolder implements TaskCompleteListener, ResourceEncoder, SyncGuard.CriticalSection,
		EventStore.Function, com.google.android.gms.common.api.internal.g, com.google.android.gms.tasks.a,
		GservicesReader {
	public static DataHolder defaultInstance;
	
	/**
	 * Lazily creates the default instance with mode 3, which leaves both slots null.
	 */
	public static DataHolder getDefaultInstance() {
			if (defaultInstance == null)
				defaultInstance = new DataHolder(3);
			return defaultInstance;
		}

	public static DataHolder instance = null;

	/**
	 * Under the class lock, builds the shared instance once. With the READ_GSERVICES permission it
	 * uses the Context constructor, which registers an observer. Otherwise mode 0 leaves payload
	 * null, so readGServicesValue always returns null.
	 */
	public static DataHolder getInstance(Context context) {
		synchronized (DataHolder.class) {
			if (instance == null) {
				boolean hasGservicesPermission = (PermissionUtils.checkPermission(context, "com.google.android.providers.gsf.permission.READ_GSERVICES") == PackageManager.PERMISSION_GRANTED);
				instance = (hasGservicesPermission) ? new DataHolder(context) : new DataHolder(0);
			}
			return instance;
		}
	}

	/**
	 * Unregisters the observer that the Context constructor registered, but only when both slots
	 * are set. Clearing the instance makes the next getInstance build and register a fresh one.
	 */
	public static synchronized void reset() {
		if (instance != null)
			if (instance.payload != null && (ContentObserver)instance.extra != null)
				((Context) instance.payload).getContentResolver().unregisterContentObserver((ContentObserver)instance.extra);
		instance = null;
	}

	/**
	 * Second slot; its type depends on the constructor and must match the casts in the methods
	 * that read it.
	 */
	public Object extra;
	/**
	 * First slot; most methods cast it to the type their constructor stored here.
	 */
	public Object payload;

	public DataHolder(EnhancedIntentService service, Intent intent) {
		this.payload = service;
		this.extra = intent;
	}

	public DataHolder(SQLiteSpecification sqLiteSpecification, EventContext t) {
		this.payload = sqLiteSpecification;
		this.extra = t;
	}

	/**
	 * Needs the SQLiteSpecification constructor; it looks up the stored event context in the
	 * specification's store.
	 */
	@Override
	public Object execute() {
		SQLiteSpecification sqLiteSpecification = (SQLiteSpecification) payload;
		EventContext t = (EventContext) extra;
		return sqLiteSpecification.store.find(t);
	}

	@Override
	public Object apply(Object object) {
		EventStore eventStore = (EventStore) payload;
		EventContext event = (EventContext) extra;
		SQLiteDatabase db = (SQLiteDatabase) object;
		final long contextId;
		Long __contextId = eventStore.getContextId(db, event);
		if (__contextId == null) {
			return Boolean.FALSE;
		}
		contextId = __contextId.longValue();
		return EventStore.tryWithCursor(eventStore.getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{Long.toString(contextId)}), Cursor::moveToNext);
	}

	public DataHolder(TextView textView) {
		this.payload = textView;
	}

	/**
	 * A classifier preset in extra wins. Otherwise it asks the TextView's context for the system
	 * service, and falls back to NO_OP when that service is absent.
	 */
	public TextClassifier getTextClassifier() {
		if (extra == null) {
			TextClassificationManager tcm = (TextClassificationManager) ((TextView)payload).getContext().getSystemService(TextClassificationManager.class);
			return tcm != null ? tcm.getTextClassifier() : TextClassifier.NO_OP;
		}
		else
			return (TextClassifier)extra;
	}

	public PointF toScreenLocation(LatLng latLng) {
		return ((com.mapbox.mapboxsdk.maps.l) payload).b(latLng);
	}

	public DataHolder(BitmapPool bitmapPool, ResourceEncoder encoder) {
		this.payload = bitmapPool;
		this.extra = encoder;
	}

	@Override
	public com.bumptech.glide.load.c getEncodeStrategy(EncoderOptions options) {
		// Delegates the strategy choice to the wrapped encoder from the BitmapPool constructor.
		return ((ResourceEncoder) extra).getEncodeStrategy(options);
	}

	@Override
	public Object a(com.google.android.gms.tasks.c task) {
		Context context = (Context)payload;
		Intent intent = (Intent)extra;
		if (PlatformCheck.isSupported() && ((Integer) task.k()).intValue() == 402) {
			com.google.android.gms.tasks.c dispatched = IntentDispatcher.dispatch(context, intent);
			task = dispatched.h(Runnable::run, ResultCodeContinuation.INSTANCE);
		}
		return task;
	}

	@Override
	public void k(Object apiClientHelper, Object taskCompletionSource) throws RemoteException {
		String str = (String)extra;
		com.google.android.gms.common.internal.b apiService = (RecaptchaServiceClient)apiClientHelper;
		RecaptchaCallback taskCallback = new RecaptchaCallback((TaskSource)taskCompletionSource);
		com.google.android.gms.internal.recaptcha.x service = (com.google.android.gms.internal.recaptcha.x)apiService.u();
		service.m0(taskCallback, str);
	}

	@Override
	public void onTaskComplete(com.google.android.gms.tasks.c task) {
		((EnhancedIntentService)payload)._lambda$onStartCommand$1$EnhancedIntentService((Intent)extra, task);
	}

	public DataHolder(EventStore eventStore, EventContext t) {
		this.payload = eventStore;
		this.extra = t;
	}

	@Override
	public boolean writeToFile(Object resource, File file, EncoderOptions options) {
		ResourceHolder bitmapResource = (ResourceHolder) resource;
		BitmapDrawable bitmapDrawable = (BitmapDrawable) bitmapResource.get();
		Bitmap bitmap = bitmapDrawable.getBitmap();
		BitmapResource wrappedResource = new BitmapResource(bitmap, (BitmapPool) payload);
		return ((ResourceEncoder) extra).writeToFile(wrappedResource, file, options);
	}

	/**
	 * When payload is null or empty, ensureName copies extra into it, so later calls return it
	 * directly.
	 */
	public String getName() {
		if (TextUtils.isEmpty((String) payload))
			ensureName();
		return (String) payload;
	}

	public void ensureName() {
		if (TextUtils.isEmpty((String) payload))
			payload = (String) extra;
	}

	public DataHolder(RecaptchaClient client, String str) {
		this.payload = client;
		this.extra = str;
	}

	@Override
	public Object readGServicesValue(String key) {
		if (payload != null)
			try {
				return (String) GuardedCalls.call(new GservicesRead<>(this, key));
			} catch (IllegalStateException | SecurityException illegalStateException) {
				String str = String.valueOf(key);
				if (str.length() != 0) {
					String str2 = "Unable to read GServices for: ";
					String str1 = str2.concat(String.valueOf(str));
				}
			}
		return null;
	}

	public DataHolder(Context context) {
		this.payload = context;
		this.extra = new GservicesObserver(2);
		// notifyForDescendants is true, so changes anywhere under the content URI reach the
		// observer until reset() unregisters it.
		context.getContentResolver().registerContentObserver(GservicesContract.CONTENT_URI, true, (ContentObserver) extra);
	}

	/**
	 * Throws unless p() on the writer reports zero. Otherwise it wraps the byte array allocated by
	 * the sized constructor.
	 */
	public com.google.android.gms.internal.clearcut.d toProtoBytes() {
		zzbn output = (zzbn) this.payload;
		if (output.p() != 0) {
			throw new IllegalStateException("Did not write as much data as expected.");
		}
		return new com.google.android.gms.internal.clearcut.e((byte[]) this.extra);
	}

	public DataHolder(Context context, Intent intent) {
		this.payload = context;
		this.extra = intent;
	}

	/**
	 * Mode 7 sets up a concurrent map (initial capacity 16, load factor 0.75, concurrency level
	 * 10) and a reference queue. Mode 3 returns without touching the fields. Any other mode sets
	 * both slots to null.
	 */
	public DataHolder(int mode) {
		switch (mode) {
			case 7:
				this.payload = new ConcurrentHashMap(16, 0.75F, 10);
				this.extra = new ReferenceQueue();
				return;
			default:
				this.payload = null;
				this.extra = null;
				return;
			case 3:
				return;
		}
	}

	/**
	 * Allocates a byte array of the given size into extra and wraps it in a writer in payload.
	 * Kind 8 uses the barcode writer, kind 10 the vision writer, and any other kind the clearcut
	 * writer starting at offset 0.
	 */
	public DataHolder(int size, int kind) {
		switch (kind) {
			case 8:
				byte[] barcodeBytes = new byte[size];
				this.extra = barcodeBytes;
				Logger logger2 = zzfn.b;
				this.payload = new zzfn.a(barcodeBytes, size);
				return;
			case 10:
				byte[] visionBytes = new byte[size];
				this.extra = visionBytes;
				Logger logger3 = zzhl.b;
				this.payload = new zzhl.a(visionBytes, size);
				return;
			default:
				byte[] clearcutBytes = new byte[size];
				this.extra = clearcutBytes;
				Logger logger = zzbn.b;
				this.payload = new zzbn.a(clearcutBytes, 0, size);
				return;
		}
	}

	/**
	 * Same completeness check as toProtoBytes, applied to the kind-10 writer through F().
	 */
	public com.google.android.gms.internal.vision.b0 toBlobBytes() {
		zzhl zzhl1 = (zzhl)this.payload;
		if (zzhl1.F() != 0) {
			throw new IllegalStateException("Did not write as much data as expected.");
		}
		return new com.google.android.gms.internal.vision.c0((byte[])this.extra);
	}

	public DataHolder(com.mapbox.mapboxsdk.maps.l map, MapCallbacks callbacks) {
		this.payload = map;
		this.extra = callbacks;
	}

	public DataHolder(com.mapbox.mapboxsdk.maps.l map, MapView mapView) {
		payload = map;
		extra = mapView;
	}

}
