package app.core;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.melrivio.maps.multimap.common.model.LayerKind;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Keeps one GeoJSON source per layer id, plus annotation builders for symbols and circles. An id
 * is a key in layersBySource only once its source and layers were added without an
 * IllegalStateException.
 */
public class FeatureLayerManager extends BaseLayerManager {
    public LayerBuilder symbolManager;

    public LayerBuilder pointManager;
    public com.mapbox.mapboxsdk.maps.m mapboxMap;
    public MapView mapView;
    public com.mapbox.mapboxsdk.maps.k mapController;
    /**
     * Insertion order is kept, so flushFeatures, filterFeatures and onMapChanged visit layers in
     * the order they were first created.
     */
    public final Map<String, MarkerImageLoader> layersBySource = new LinkedHashMap<>();
    public Long lastFeatureId = null;


    public FeatureLayerManager(MapboxMapDelegate delegate, MapView mapView, com.mapbox.mapboxsdk.maps.k mapController, com.mapbox.mapboxsdk.maps.m mapboxMap) {
        super(delegate);
        this.mapView = mapView;
        this.mapController = mapController;
        this.mapboxMap = mapboxMap;
        this.pointManager = new LayerBuilder(mapView, mapController, mapboxMap, 0);
        // these instances are not kept
        new AuxiliaryLayerBuilder(mapView, mapController, mapboxMap);
        this.symbolManager = new LayerBuilder(mapView, mapController, mapboxMap, 1);
        new LayerBuilder(mapView, mapController, mapboxMap, 1);

        StyleProperty<Boolean> allowOverlap = StyleProperties.iconAllowOverlap(true);
        // The overlap option is stored in layoutProperties and also set on the layer itself. Keep
        // both in step when changing it.
        this.symbolManager.layoutProperties.put("icon-allow-overlap", allowOverlap);
        ((SymbolLayer) symbolManager.layer).c(allowOverlap);

        MapClickHandler clickHandler = new MapClickHandler(this);
        ((MapView.c) this.mapController.f).this$0.r.f.add(clickHandler);

        symbolManager.clickListeners.add(new UpdateFromCategorySelect(this));
    }


    @Override
    public void setFeatures(String layerId, LayerKind layerKind, List<MapFeature> features) {
        boolean prepMap = true;
        if (!layersBySource.containsKey(layerId)) {
            SourceOptions options = new SourceOptions();
            // Mapbox uses tolerance to simplify geometry. A low value keeps shapes close to the
            // input.
            options.put("tolerance", 0.01f);
            GeoJsonSource source = new GeoJsonSource(layerId, options);


            Layer newLayer = null;
            boolean insertBelow = false;
            // ordinal 1 is a fill layer, 2 a line layer, anything else a symbol layer
            switch (layerKind.ordinal()) {
                case 1:
                    // A fill layer is only created from a non-empty list whose first element is a
                    // FillFeature. With a null or empty list no layer is made, and nothing is
                    // registered.
                    if (features != null && !features.isEmpty()) {
                        if (!(features.get(0) instanceof FillFeature))
                            throw new IllegalArgumentException("Features should be instance of VLGFeatureFill");
                        newLayer = new FillLayer(layerId, layerId);
                        insertBelow = true;
                        newLayer.c(
                                new PaintProperty("fill-opacity", StyleExpression.get("opacity")),
                                new PaintProperty("fill-color", StyleExpression.get("color"))
                        );
                    }
                    break;
                default:
                    newLayer = new SymbolLayer(
                            layerId, layerId);
                    // The base symbol layer draws only features whose "selected" is false. The
                    // "_SELECTED" layer added below draws those where it is true. A feature with
                    // no "selected" property matches neither filter and is not drawn.
                    StyleExpression unselectedFilter = StyleExpression.equalTo(StyleExpression.get("selected"), false);
                    // The filter goes straight to the native call, so the thread check is made
                    // here first.
                    ThreadChecker.check("Mbgl-Layer");
                    newLayer.nativeSetFilter(unselectedFilter.toArray());
                    newLayer.c(StyleProperties.iconAllowOverlap(true),
                            new LayoutProperty("icon-anchor", "bottom"),
                            StyleProperties.iconImage(StyleExpression.switchCase(StyleExpression.not(StyleExpression.has("isClosed")), StyleExpression.get("icon"),
                                    StyleExpression.not(StyleExpression.has("isInTrip")), StyleExpression.get("icon"),
                                    StyleExpression.get("isClosed"), StyleExpression.switchCase(
                                            StyleExpression.get("isInTrip"), StyleExpression.get("iconClosedTrip"), StyleExpression.get("iconClosed")),
                                    StyleExpression.get("isInTrip"), StyleExpression.get("iconTrip"),
                                    StyleExpression.get("icon"))
                            )
                    );
                    break;
                case 2:
                    // Same rule as the fill case: a non-empty list whose first element is a
                    // LineFeature is required, or no layer is created.
                    if (features != null && !features.isEmpty()) {
                        if (!(features.get(0) instanceof LineFeature))
                            throw new IllegalArgumentException("Features should be instance of VLGFeatureLine");
                        insertBelow = true;
                        newLayer = new LineLayer(layerId, layerId);
                        newLayer.c(
                                new PaintProperty("line-width", StyleExpression.get("width")),
                                new PaintProperty("line-color", StyleExpression.get("color")),
                                new LayoutProperty("line-cap", StyleExpression.get("lineCap")),
                                new LayoutProperty("line-join", StyleExpression.get("lineJoin"))
                        );
                    }
                    break;
            }
            // newLayer is null only for a fill or line kind given a null or empty list.
            if (newLayer != null) {
                try {
                    mapboxMap.f(source);
                    if (insertBelow) {
                        mapboxMap.d(newLayer, mapboxMap.j().size() - 5);
                    } else {
                        mapboxMap.b(newLayer);
                    }
                    // Only SYMBOL gets a selected twin. Any other ordinal outside 1 and 2 gets the
                    // base symbol layer alone.
                    if (layerKind.equals(LayerKind.SYMBOL)) {
                        Layer lay = new SymbolLayer(
                                layerId + "_SELECTED", layerId);
                        StyleExpression selectedFilter = StyleExpression.equalTo(StyleExpression.get("selected"), true);
                        ThreadChecker.check("Mbgl-Layer");
                        lay.nativeSetFilter(selectedFilter.toArray());
                        lay.c(StyleProperties.iconAllowOverlap(true),
                                new LayoutProperty("icon-anchor", "bottom"),
                                StyleProperties.iconImage(StyleExpression.switchCase(StyleExpression.not(StyleExpression.has("isClosed")), StyleExpression.get("iconSelected"),
                                        StyleExpression.not(StyleExpression.has("isInTrip")), StyleExpression.get("iconSelected"),
                                        StyleExpression.get("isClosed"), StyleExpression.switchCase(
                                                StyleExpression.get("isInTrip"), StyleExpression.get("iconClosedTripSelected"), StyleExpression.get("iconClosedSelected")),
                                        StyleExpression.get("isInTrip"), StyleExpression.get("iconTripSelected"),
                                        StyleExpression.get("iconSelected"))
                                )
                        );
                        // The "_SELECTED" suffix is what removeLayer, showLayer and hideLayer use
                        // to reach this layer.
                        mapboxMap.c(lay, layerId);
                    }
                    MarkerImageLoader imageLoader = new MarkerImageLoader(mapboxMap, layerId, mapView);
                    // Registration happens only after every add above succeeded. On
                    // IllegalStateException the id stays unregistered, no data is pushed, and the
                    // next call tries creation again.
                    layersBySource.put(layerId, imageLoader);
                    prepMap = true;
                } catch (IllegalStateException ignored) {
                    prepMap = false;
                }
            }
        }
        if (prepMap) {
            MarkerImageLoader imageLoader = layersBySource.get(layerId);
            // If creation was skipped because the list was empty, there is no loader and this
            // throws NullPointerException.
            Objects.requireNonNull(imageLoader);
            int kind = layerKind.ordinal();
            if (kind == 1) {
                // Only the first feature is drawn. The list must be non-empty here even for a
                // layer that is already registered.
                FillFeature fillFeature = ((FillFeature) features.get(0));
                GeoJsonSource source = (GeoJsonSource) mapboxMap.k(imageLoader.sourceId);
                if (source != null) {
                    // Missing or empty rings clear the source with an empty collection.
                    if (fillFeature != null && fillFeature.rings != null && !fillFeature.rings.isEmpty()) {
                        List<List<Point>> points = new ArrayList<>();
                        for (List<LatLngPoint> ring : fillFeature.rings) {
                            ServiceList ringList = ServiceList.of(ring);
                            MappingIterator pointIterator = new MappingIterator(ringList.items, StreamCollectors.fillPointMapper);
                            List pointCoords = new ArrayList<>();
                            while (pointIterator.hasNext()) {
                                pointCoords.add(pointIterator.next());
                            }
                            points.add(pointCoords);
                        }
                        // Each ring becomes one polygon ring. GeoJSON treats the first as the
                        // outer boundary and the rest as holes.
                        Feature feature = Feature.fromGeometry(Polygon.fromLngLats(points));
                        feature.addNumberProperty("opacity", fillFeature.opacity);
                        feature.addStringProperty("color", ColorFormat.format(fillFeature.color));
                        source.a(FeatureCollection.fromFeature(feature));
                    } else {
                        source.a(FeatureCollection.fromFeatures(new ArrayList<>()));
                    }
                }
            } else if (kind == 2) {
                LineFeature lineFeature = ((LineFeature) features.get(0));
                GeoJsonSource source = (GeoJsonSource) mapboxMap.k(imageLoader.sourceId);
                if (source != null) {
                    if (!TextUtils.isEmpty(lineFeature.polyline)) {
                        // Precision 6 means encoded values are scaled by 1,000,000. An encoded
                        // 48856600 decodes to 48.8566.
                        Feature feature = Feature.fromGeometry(LineString.fromPolyline(lineFeature.polyline, 6));
                        feature.addNumberProperty("width", lineFeature.width);
                        feature.addStringProperty("color", ColorFormat.format(lineFeature.color));
                        feature.addStringProperty("lineCap", lineFeature.lineCap);
                        feature.addStringProperty("lineJoin", null);
                        source.a(FeatureCollection.fromFeatures(new Feature[]{feature}));
                    } else {
                        // With no polyline, the rings are sent as a Polygon. The line layer then
                        // strokes its outline.
                        if (lineFeature.rings != null && !lineFeature.rings.isEmpty()) {
                            List<List<Point>> points = new ArrayList<>();
                            for (List<LatLngPoint> ring : lineFeature.rings) {
                                ServiceList ringList = ServiceList.of(ring);
                                MappingIterator pointIterator = new MappingIterator(ringList.items, StreamCollectors.linePointMapper);
                                List pointCoords = new ArrayList<>();
                                while (pointIterator.hasNext()) {
                                    pointCoords.add(pointIterator.next());
                                }
                                points.add(pointCoords);
                            }
                            Feature feature = Feature.fromGeometry(Polygon.fromLngLats(points));
                            feature.addNumberProperty("width", lineFeature.width);
                            feature.addStringProperty("color", ColorFormat.format(lineFeature.color));
                            feature.addStringProperty("lineCap", lineFeature.lineCap);
                            feature.addStringProperty("lineJoin", null);
                            source.a(FeatureCollection.fromFeature(feature));
                        } else {
                            source.a(FeatureCollection.fromFeatures(new ArrayList<>()));
                        }
                    }
                }

            } else {
                // An empty symbol list re-adds images and stores an empty collection in
                // imageLoader.features. flushFeatures and filterFeatures then skip this layer.
                if (features.isEmpty()) {
                    imageLoader.addImages(mapboxMap);
                    GeoJsonSource source = (GeoJsonSource) mapboxMap.k(imageLoader.sourceId);
                    if (source != null) {
                        imageLoader.features = FeatureCollection.fromFeatures(new ArrayList<>());
                        source.a(imageLoader.features);
                    }
                } else {
                    // A mapping still running from an earlier call is disposed, so its result
                    // cannot replace the newer list.
                    if (imageLoader.imageFetcher != null) {
                        imageLoader.imageFetcher.dispose();
                        imageLoader.imageFetcher = null;
                    }
                    // Features are mapped and collected on a background executor. The list is
                    // delivered to WebSourceList on the main thread.
                    MappedObservable finalFeatureList = new MappedObservable(new IterableObservable(features), new FeatureMapOperator(imageLoader));
                    Stream singleSource = finalFeatureList.toList().subscribeOn(Executors2.background);
                    WorkScheduler subscribeThread = UiSchedulers.mainThread();
                    WebSourceList imagePartiLoader = new WebSourceList(imageLoader, mapboxMap);
                    ConsumerObserver observer = new ConsumerObserver(imagePartiLoader, Interceptors.onError);
                    // A NullPointerException is rethrown as it is. Other non-fatal throwables are
                    // wrapped in one with the original as cause.
                    try {
                        singleSource.subscribeActual(new ObserveOnSingle.ObserveOnObserver(observer, subscribeThread));
                    } catch (NullPointerException e) {
                        throw e;
                    } catch (Throwable e) {
                        FatalErrors.throwIfFatal(e);
                        NullPointerException npe = new NullPointerException("subscribeActual failed");
                        npe.initCause(e);
                        throw npe;
                    }
                    // Kept so the next setFeatures call can dispose it.
                    imageLoader.imageFetcher = observer;
                }
            }

        }
    }


    @Override
    public void removeFeature(String shapeId) {
        // shapeId must parse as a long, or NumberFormatException is thrown. Only symbolManager's
        // annotations are searched.
        long id = Long.valueOf(shapeId);
        MapAnnotation annotation = (SymbolAnnotation) symbolManager.annotations.get(id);
        if (annotation != null) {
            symbolManager.annotations.remove(annotation.getId());
            symbolManager.updateSource();
        }
    }

    @Override
    public String addCircle(CircleFeature feature) {
        int circleColor = feature.fillColor;
        int borderColor = feature.borderColor;
        LatLngPoint pt = feature.center;

        // 360 / 8 is integer division giving 45, so there are 45 vertices at bearings 0, 8, …, 352
        // degrees.
        int steps = (int) Math.floor(360 / 8);
        // Radius in metres over the Earth's mean radius gives the angle in radians. For example,
        // 500 m gives about 7.85e-5 rad.
        double angularDistance = feature.radius / 6371000.0;
        double lon1 = pt.longitude * Math.PI / 180;
        double lat1 = pt.latitude * Math.PI / 180;

        List<LatLngPoint> points = new ArrayList<>();

        for (int i = 0; i < steps; i++) {

            double bearing = i * 8 * Math.PI / 180;
            // Spherical destination-point formula: from the centre, move the angular distance
            // along the bearing.
            double lat2 = Math.asin(Math.sin(lat1) * Math.cos(angularDistance) + Math.cos(bearing) * (Math.sin(angularDistance) * Math.cos(lat1)));
            double lon2 = lon1 + Math.atan2(Math.sin(bearing) * Math.sin(angularDistance) * Math.cos(lat1), Math.cos(angularDistance) - Math.sin(lat1) * Math.sin(lat2));

            points.add(new LatLngPoint(lat2 * 180 / Math.PI, lon2 * 180 / Math.PI));
        }
        List<List<LatLngPoint>> centerPoints = new ArrayList<>();
        centerPoints.add(points);


        List<List<LatLng>> resultPoints = new ArrayList<>();

        if (!centerPoints.isEmpty()) {
            for (List<LatLngPoint> ring : centerPoints) {
                List<LatLng> ringPoints = new ArrayList<>();
                if (ring != null && !ring.isEmpty()) {
                    for (LatLngPoint point : ring) {
                        LatLng coord = null;
                        if (point != null) {
                            coord = new LatLng(point.latitude, point.longitude);
                        }
                        ringPoints.add(coord);
                    }
                }
                resultPoints.add(ringPoints);
            }
        }

        List<List<Point>> turfPoints = new ArrayList<>();
        for (List<LatLng> ring : resultPoints) {
            List<Point> ringPoints = new ArrayList<>();
            for (LatLng d : ring) {
                // Point takes longitude first, then latitude.
                ringPoints.add(Point.fromLngLat(d.c(), d.b()));
            }
            turfPoints.add(ringPoints);
        }
        Polygon geometry = Polygon.fromLngLats(turfPoints);
        String colorFillPolygon = ColorFormat.format(circleColor);
        String colorStrokePolygon = ColorFormat.format(borderColor);
        // The id is read before the annotation is stored. currentId is advanced afterwards, so
        // each circle gets the next id in sequence.
        long id = pointManager.currentId;
        if (geometry == null) {
            throw new RuntimeException("geometry field is required");
        }
        JsonObject properties = new JsonObject();
        properties.addProperty("fill-opacity", (Number) null);
        properties.addProperty("fill-color", colorFillPolygon);
        properties.addProperty("fill-outline-color", colorStrokePolygon);
        properties.addProperty("fill-pattern", (String) null);
        MapAnnotation addedPoint = new FillAnnotation(id, pointManager, properties, geometry);
        addedPoint.draggable = false;
        properties.add("custom_data", null);
        pointManager.annotations.put(addedPoint.getId(), addedPoint);
        pointManager.currentId += 1L;
        pointManager.updateSource();
        return String.valueOf(addedPoint.getId());
    }

    @SuppressLint("CheckResult")
    @Override
    public void flushFeatures() {
        // Layers with null or empty features are skipped. For the rest, Interceptors.onEach runs
        // over every feature on a background thread, then Reveal mode 1 runs on the main thread.
        for (MarkerImageLoader mapImages : layersBySource.values()) {
            if (mapImages.features != null && mapImages.features.features() != null && !mapImages.features.features().isEmpty()) {
                List<Feature> fetures = mapImages.features.features();
                Itr finalPointList = Itr.fromIterable(fetures).doOnEach(Interceptors.onEach, DefaultCallbacks.emptyConsumer, DefaultCallbacks.emptyAction, DefaultCallbacks.emptyAction);
                Stream singleSource = finalPointList.toList().subscribeOn(Executors2.background);
                WorkScheduler updateThread = UiSchedulers.mainThread();
                Reveal updateAction = new Reveal(this, mapImages, 1);
                ConsumerObserver observer = new ConsumerObserver(updateAction, StreamCollectors.flushErrorHandler);
                try {
                    singleSource.subscribeActual(new ObserveOnSingle.ObserveOnObserver(observer, updateThread));
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    FatalErrors.throwIfFatal(e);
                    NullPointerException npe = new NullPointerException("subscribeActual failed");
                    npe.initCause(e);
                    throw npe;
                }
            }
        }
    }

    @Override
    public void removeLayer(String layerId) {
        // Both the base id and its "_SELECTED" id are passed. The registration is then dropped, so
        // the next setFeatures for this id goes through creation again.
        mapboxMap.l(layerId);
        mapboxMap.l(layerId + "_SELECTED");
        mapboxMap.m(layerId);
        layersBySource.remove(layerId);
    }

    @Override
    public void showLayer(String shapeId) {
        if (mapboxMap != null && mapboxMap.f) {
            Layer layer = mapboxMap.i(shapeId);
            // Each layer is null-checked on its own. Fill and line layers have no "_SELECTED"
            // twin, and the missing one is just skipped.
            if (layer != null) {
                layer.c(StyleProperties.visibility("visible"));
            }
            Layer selectedLayer = mapboxMap.i(shapeId + "_SELECTED");
            if (selectedLayer != null) {
                selectedLayer.c(StyleProperties.visibility("visible"));
            }

        }
    }

    @Override
    public void hideLayer(String shapeId) {
        if (mapboxMap != null && mapboxMap.f) {
            Layer layer = mapboxMap.i(shapeId);
            if (layer != null) {
                layer.c(StyleProperties.visibility("none"));
            }
            Layer selectedLayer = mapboxMap.i(shapeId + "_SELECTED");
            if (selectedLayer != null) {
                selectedLayer.c(StyleProperties.visibility("none"));
            }

        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void filterFeatures(String featuresId) {
        // Each non-empty layer has every feature passed through a FeatureSelector for featuresId
        // in the background. The result goes to Reveal mode 0 on the main thread.
        for (MarkerImageLoader mapImages : layersBySource.values()) {
            if (mapImages.features != null && mapImages.features.features() != null && !mapImages.features.features().isEmpty()) {
                List<Feature> fetures = mapImages.features.features();
                Itr finalPointList = Itr.fromIterable(fetures).doOnEach(new FeatureSelector(featuresId, 1), DefaultCallbacks.emptyConsumer, DefaultCallbacks.emptyAction, DefaultCallbacks.emptyAction);
                Stream singleSource = finalPointList.toList().subscribeOn(Executors2.background);
                WorkScheduler updateThread = UiSchedulers.mainThread();
                Reveal updateAction = new Reveal(this, mapImages, 0);
                ConsumerObserver observer = new ConsumerObserver(updateAction, StreamCollectors.filterErrorHandler);
                try {
                    singleSource.subscribeActual(new ObserveOnSingle.ObserveOnObserver(observer, updateThread));
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    FatalErrors.throwIfFatal(e);
                    NullPointerException npe = new NullPointerException("subscribeActual failed");
                    npe.initCause(e);
                    throw npe;
                }
            }
        }

    }

    @Override
    public void onMapChanged(com.mapbox.mapboxsdk.maps.m mapboxMap) {
        // Only images are re-added for each registered loader. Sources and layers are not rebuilt
        // here.
        this.mapboxMap = mapboxMap;
        final int count = layersBySource.values().size();

        final Iterator<Map.Entry<String, MarkerImageLoader>> iterator = layersBySource.entrySet().iterator();

        while (iterator.hasNext()) {
            final Map.Entry<String, MarkerImageLoader> entry = iterator.next();
            final String key = entry.getKey();
            final MarkerImageLoader loader = entry.getValue();
            loader.addImages(mapboxMap);
        }
    }

}
