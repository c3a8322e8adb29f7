/*
 * Keeps one Mapbox GeoJSON source and its layers per layer id and pushes caller features into
 * them, and adds circle annotations through a LayerBuilder. setFeatures creates the source and a
 * fill, line or symbol layer the first time an id is seen, records a MarkerImageLoader for it in
 * layersBySource, then writes the features as GeoJSON; symbol data is mapped on a computation
 * thread and applied on the main thread. flushFeatures and filterFeatures rerun per-feature
 * selection over the collections kept in those loaders. Show, hide, raise and remove act on a
 * layer and its "_SELECTED" twin by id. onMapChanged must be called with a new style so that later
 * calls target it.
 */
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
import com.mapbox.mapboxsdk.style.layers.LayoutPropertyValue;
import com.mapbox.mapboxsdk.style.layers.PaintPropertyValue;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.PropertyValue;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.sources.GeoJsonOptions;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.melrivio.maps.multimap.common.model.LayerKind;

import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FeatureLayerManager extends BaseLayerManager {
    /**
     * Builder of kind 1 whose layer is cast to SymbolLayer; removeFeature looks annotations up
     * here, and the constructor gives it the overlap setting and the category click listener.
     */
    public LayerBuilder symbolManager;

    /**
     * Builder of kind 0 that holds the circles made by addCircle and hands out their ids through
     * currentId.
     */
    public LayerBuilder pointManager;
    /**
     * The current style, despite its name; every source and layer call goes through it, and
     * onMapChanged replaces it.
     */
    public com.mapbox.mapboxsdk.maps.Style mapboxMap;
    public MapView mapView;
    public com.mapbox.mapboxsdk.maps.MapboxMap mapController;
    /**
     * One MarkerImageLoader per created layer id, in creation order. An id is present only after
     * its source and layers were added without an IllegalStateException, and removeLayer drops it
     * so that the next setFeatures builds it again.
     */
    public final Map<String, MarkerImageLoader> layersBySource = new LinkedHashMap<>();
    public Long lastFeatureId = null;


    public FeatureLayerManager(MapboxMapDelegate delegate, MapView mapView, com.mapbox.mapboxsdk.maps.MapboxMap mapController, com.mapbox.mapboxsdk.maps.Style mapboxMap) {
        super(delegate);
        this.mapView = mapView;
        this.mapController = mapController;
        this.mapboxMap = mapboxMap;
        this.pointManager = new LayerBuilder(mapView, mapController, mapboxMap, 0);
        // these instances are not kept
        new AuxiliaryLayerBuilder(mapView, mapController, mapboxMap);
        this.symbolManager = new LayerBuilder(mapView, mapController, mapboxMap, 1);
        new LayerBuilder(mapView, mapController, mapboxMap, 1);

        // Overlap is both recorded in symbolManager.layoutProperties and set on its layer right
        // away, so its icons may overlap other symbols.
        PropertyValue<Boolean> allowOverlap = PropertyFactory.iconAllowOverlap(true);
        this.symbolManager.layoutProperties.put("icon-allow-overlap", allowOverlap);
        ((SymbolLayer) symbolManager.layer).setProperties(allowOverlap);

        // Map taps go to MapClickHandler with this manager, and symbol annotation clicks go to
        // UpdateFromCategorySelect.
        MapClickHandler clickHandler = new MapClickHandler(this);
        this.mapController.addOnMapClickListener(clickHandler);

        symbolManager.clickListeners.add(new UpdateFromCategorySelect(this));
    }


    /**
     * Creates the source and layers for layerId on the first call, then replaces their data with
     * features. layerKind.ordinal() picks fill (1), line (2) or symbol (any other) handling in
     * both stages, and only the first feature is used for fill and line. For a new fill or line id
     * with a null or empty list nothing is created or stored, so a later call with data creates
     * it.
     */
    @Override
    public void setFeatures(String layerId, LayerKind layerKind, List<MapItem> features) {
        // Stays true unless adding the new source or layers throws IllegalStateException, in which
        // case no data is pushed in this call.
        boolean prepMap = true;
        // A known id skips creation and goes straight to the data update.
        if (!layersBySource.containsKey(layerId)) {
            GeoJsonOptions options = new GeoJsonOptions();
            // A low simplification tolerance keeps shapes close to their given vertices.
            options.put("tolerance", 0.01f);
            GeoJsonSource source = new GeoJsonSource(layerId, options);


            Layer newLayer = null;
            boolean insertBelow = false;
            // ordinal 1 is a fill layer, 2 a line layer, anything else a symbol layer
            switch (layerKind.ordinal()) {
                case 1:
                    if (features != null && !features.isEmpty()) {
                        // Only the first element is type-checked, and it is also the only one
                        // drawn in the update stage.
                        if (!(features.get(0) instanceof FillFeature))
                            throw new IllegalArgumentException("Features should be instance of VLGFeatureFill");
                        newLayer = new FillLayer(layerId, layerId);
                        insertBelow = true;
                        // fill-opacity and fill-color read the per-feature "opacity" and "color"
                        // properties written in the update stage, so those names must stay in
                        // step.
                        newLayer.setProperties(
                                new PaintPropertyValue<>("fill-opacity", Expression.get("opacity")),
                                new PaintPropertyValue<>("fill-color", Expression.get("color"))
                        );
                    }
                    break;
                default:
                    // Symbol layers are created even for a null or empty list, unlike fill and
                    // line layers.
                    newLayer = new SymbolLayer(
                            layerId, layerId);
                    // This base layer draws only features whose "selected" is false; the
                    // "_SELECTED" twin added below draws those where it is true, so the two layers
                    // split the features by that property.
                    Expression unselectedFilter = Expression.eq(Expression.get("selected"), false);
                    ((SymbolLayer) newLayer).setFilter(unselectedFilter);
                    // Icon choice, traced: with no isClosed property the icon is icon; with
                    // isClosed but no isInTrip it is icon; with isClosed true it is iconClosedTrip
                    // or iconClosed depending on isInTrip; with isClosed false and isInTrip true
                    // it is iconTrip; with both false it is icon. Anchoring at the bottom puts the
                    // icon's base on the point.
                    newLayer.setProperties(PropertyFactory.iconAllowOverlap(true),
                            new LayoutPropertyValue<>("icon-anchor", "bottom"),
                            PropertyFactory.iconImage(Expression.switchCase(Expression.not(Expression.has("isClosed")), Expression.get("icon"),
                                    Expression.not(Expression.has("isInTrip")), Expression.get("icon"),
                                    Expression.get("isClosed"), Expression.switchCase(
                                            Expression.get("isInTrip"), Expression.get("iconClosedTrip"), Expression.get("iconClosed")),
                                    Expression.get("isInTrip"), Expression.get("iconTrip"),
                                    Expression.get("icon"))
                            )
                    );
                    break;
                case 2:
                    if (features != null && !features.isEmpty()) {
                        if (!(features.get(0) instanceof LineFeature))
                            throw new IllegalArgumentException("Features should be instance of VLGFeatureLine");
                        insertBelow = true;
                        newLayer = new LineLayer(layerId, layerId);
                        // Each paint and layout value reads the feature property of the same name
                        // that the update stage writes.
                        newLayer.setProperties(
                                new PaintPropertyValue<>("line-width", Expression.get("width")),
                                new PaintPropertyValue<>("line-color", Expression.get("color")),
                                new LayoutPropertyValue<>("line-cap", Expression.get("lineCap")),
                                new LayoutPropertyValue<>("line-join", Expression.get("lineJoin"))
                        );
                    }
                    break;
            }
            if (newLayer != null) {
                try {
                    // If any add throws IllegalStateException, the loader is not recorded in
                    // layersBySource and prepMap turns false.
                    mapboxMap.addSource(source);
                    if (insertBelow) {
                        // Fill and line layers go below the top five layers of the style: with 20
                        // layers they land at index 15, beneath the symbol layers that addLayer
                        // puts on top.
                        mapboxMap.addLayerAt(newLayer, mapboxMap.getLayers().size() - 5);
                    } else {
                        mapboxMap.addLayer(newLayer);
                    }
                    // Symbol ids get a second layer, named layerId + "_SELECTED", on the same
                    // source. It is placed directly above the base layer, so selected markers draw
                    // over unselected ones.
                    if (layerKind.equals(LayerKind.SYMBOL)) {
                        Layer lay = new SymbolLayer(
                                layerId + "_SELECTED", layerId);
                        Expression selectedFilter = Expression.eq(Expression.get("selected"), true);
                        ((SymbolLayer) lay).setFilter(selectedFilter);
                        // Same icon choice as the base layer, but using the *Selected property
                        // variants.
                        lay.setProperties(PropertyFactory.iconAllowOverlap(true),
                                new LayoutPropertyValue<>("icon-anchor", "bottom"),
                                PropertyFactory.iconImage(Expression.switchCase(Expression.not(Expression.has("isClosed")), Expression.get("iconSelected"),
                                        Expression.not(Expression.has("isInTrip")), Expression.get("iconSelected"),
                                        Expression.get("isClosed"), Expression.switchCase(
                                                Expression.get("isInTrip"), Expression.get("iconClosedTripSelected"), Expression.get("iconClosedSelected")),
                                        Expression.get("isInTrip"), Expression.get("iconTripSelected"),
                                        Expression.get("iconSelected"))
                                )
                        );
                        mapboxMap.addLayerAbove(lay, layerId);
                    }
                    MarkerImageLoader imageLoader = new MarkerImageLoader(mapboxMap, layerId, mapView);
                    layersBySource.put(layerId, imageLoader);
                    prepMap = true;
                } catch (IllegalStateException ignored) {
                    prepMap = false;
                }
            }
        }
        if (prepMap) {
            MarkerImageLoader imageLoader = layersBySource.get(layerId);
            // If creation was skipped because the list was empty, there is no loader and nothing
            // to clear.
            if (imageLoader == null) {
                return;
            }
            int kind = layerKind.ordinal();
            if (kind == 1) {
                // Only the first feature is drawn. A null or empty list clears the layer.
                FillFeature fillFeature = (features == null || features.isEmpty()) ? null : ((FillFeature) features.get(0));
                // The source is looked up afresh in the current style; if it is missing, the data
                // update is skipped.
                GeoJsonSource source = (GeoJsonSource) mapboxMap.getSource(imageLoader.sourceId);
                if (source != null) {
                    // A feature whose rings are null or empty also clears the source, as a null
                    // feature does.
                    if (fillFeature != null && fillFeature.rings != null && !fillFeature.rings.isEmpty()) {
                        List<List<Point>> points = new ArrayList<>();
                        // Each ring becomes a list of Points through
                        // StreamCollectors.fillPointMapper. GeoJSON reads the first ring as the
                        // outer boundary and any later ones as holes.
                        for (List<LatLngPoint> ring : fillFeature.rings) {
                            ServiceList ringList = ServiceList.of(ring);
                            MappingIterator pointIterator = new MappingIterator(ringList.iterator, StreamCollectors.fillPointMapper);
                            List pointCoords = new ArrayList<>();
                            while (pointIterator.hasNext()) {
                                pointCoords.add(pointIterator.next());
                            }
                            points.add(pointCoords);
                        }
                        Feature feature = Feature.fromGeometry(Polygon.fromLngLats(points));
                        feature.addNumberProperty("opacity", fillFeature.opacity);
                        // ColorFormat turns the int color into the string stored as the "color"
                        // property, which the fill layer's expression reads.
                        feature.addStringProperty("color", ColorFormat.format(fillFeature.color));
                        source.setGeoJson(FeatureCollection.fromFeature(feature));
                    } else {
                        source.setGeoJson(FeatureCollection.fromFeatures(new ArrayList<>()));
                    }
                }
            } else if (kind == 2) {
                LineFeature lineFeature = (features == null || features.isEmpty()) ? null : ((LineFeature) features.get(0));
                GeoJsonSource source = (GeoJsonSource) mapboxMap.getSource(imageLoader.sourceId);
                if (source != null) {
                    // An encoded polyline wins over rings when both are present; fromPolyline
                    // decodes it at precision 6, meaning coordinates scaled by one million.
                    if (lineFeature != null && !TextUtils.isEmpty(lineFeature.polyline)) {
                        Feature feature = Feature.fromGeometry(LineString.fromPolyline(lineFeature.polyline, 6));
                        feature.addNumberProperty("width", lineFeature.width);
                        feature.addStringProperty("color", ColorFormat.format(lineFeature.color));
                        feature.addStringProperty("lineCap", lineFeature.lineCap);
                        feature.addStringProperty("lineJoin", null);
                        source.setGeoJson(FeatureCollection.fromFeatures(new Feature[]{feature}));
                    } else {
                        // Without a polyline, the rings are built into a Polygon as in the fill
                        // case but with linePointMapper, and the line layer strokes its outline.
                        if (lineFeature != null && lineFeature.rings != null && !lineFeature.rings.isEmpty()) {
                            List<List<Point>> points = new ArrayList<>();
                            for (List<LatLngPoint> ring : lineFeature.rings) {
                                ServiceList ringList = ServiceList.of(ring);
                                MappingIterator pointIterator = new MappingIterator(ringList.iterator, StreamCollectors.linePointMapper);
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
                            source.setGeoJson(FeatureCollection.fromFeature(feature));
                        } else {
                            // With no polyline and no rings, the source is cleared.
                            source.setGeoJson(FeatureCollection.fromFeatures(new ArrayList<>()));
                        }
                    }
                }

            } else {
                // An empty symbol list calls addImages and then stores and pushes an empty
                // collection, so flushFeatures and filterFeatures skip this layer afterwards.
                if (features.isEmpty()) {
                    imageLoader.addImages(mapboxMap);
                    GeoJsonSource source = (GeoJsonSource) mapboxMap.getSource(imageLoader.sourceId);
                    if (source != null) {
                        imageLoader.features = FeatureCollection.fromFeatures(new ArrayList<>());
                        source.setGeoJson(imageLoader.features);
                    }
                } else {
                    // A still-running mapping from an earlier call is disposed, so its result
                    // cannot arrive after this newer list and overwrite it.
                    if (imageLoader.imageFetcher != null) {
                        imageLoader.imageFetcher.dispose();
                        imageLoader.imageFetcher = null;
                    }
                    // Each feature is mapped by FeatureMapOperator on a computation thread and
                    // collected into one list. The list is delivered to WebSourceList on the main
                    // thread, and errors go to Interceptors.defaultHook.
                    Observable<Feature> finalFeatureList = Observable.fromIterable(features).map(new FeatureMapOperator(imageLoader));
                    Single<List<Feature>> singleSource = finalFeatureList.toList().subscribeOn(Schedulers.computation());
                    Scheduler subscribeThread = AndroidSchedulers.mainThread();
                    WebSourceList imagePartiLoader = new WebSourceList(imageLoader, mapboxMap);
                    Disposable observer = singleSource.observeOn(subscribeThread).subscribe(imagePartiLoader, Interceptors.defaultHook);
                    // Kept so that the next call can cancel this run.
                    imageLoader.imageFetcher = observer;
                }
            }

        }
    }


    /**
     * Parses shapeId as a long, so a non-numeric id throws NumberFormatException. Only
     * symbolManager's annotations are searched, and an unknown id is ignored; after a removal,
     * updateSource is called on that builder.
     */
    @Override
    public void removeFeature(String shapeId) {
        long id = Long.valueOf(shapeId);
        MapAnnotation annotation = (SymbolAnnotation) symbolManager.annotations.get(id);
        if (annotation != null) {
            symbolManager.annotations.remove(annotation.getId());
            symbolManager.updateSource();
        }
    }

    /**
     * Approximates a circle of feature.radius around feature.center as a 45-vertex polygon and
     * adds it to pointManager as a FillAnnotation with the fill and border colors. It returns the
     * new annotation's id as a string.
     */
    @Override
    public String addCircle(CircleFeature feature) {
        int circleColor = feature.fillColor;
        int borderColor = feature.borderColor;
        LatLngPoint pt = feature.center;

        // 360 / 8 is integer division, giving 45 steps at bearings 0, 8, ..., 352 degrees.
        int steps = (int) Math.floor(360 / 8);
        // Dividing by the Earth's mean radius in metres gives the arc angle in radians, so radius
        // is read as metres: 1000 gives about 0.000157.
        double angularDistance = feature.radius / 6371000.0;
        double lon1 = pt.longitude * Math.PI / 180;
        double lat1 = pt.latitude * Math.PI / 180;

        List<LatLngPoint> points = new ArrayList<>();

        for (int i = 0; i < steps; i++) {

            double bearing = i * 8 * Math.PI / 180;
            // Great-circle destination formulas starting from (lat1, lon1) at the given bearing.
            // At bearing 0, lat2 = lat1 + angularDistance and lon2 = lon1, so 1000 m north of the
            // equator is about 0.009 degrees of latitude.
            double lat2 = Math.asin(Math.sin(lat1) * Math.cos(angularDistance) + Math.cos(bearing) * (Math.sin(angularDistance) * Math.cos(lat1)));
            double lon2 = lon1 + Math.atan2(Math.sin(bearing) * Math.sin(angularDistance) * Math.cos(lat1), Math.cos(angularDistance) - Math.sin(lat1) * Math.sin(lat2));

            points.add(new LatLngPoint(lat2 * 180 / Math.PI, lon2 * 180 / Math.PI));
        }
        List<List<LatLngPoint>> centerPoints = new ArrayList<>();
        centerPoints.add(points);


        // The ring is converted to LatLng and then to GeoJSON Points.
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
                // Point.fromLngLat takes longitude first, the reverse of LatLng's order.
                ringPoints.add(Point.fromLngLat(d.getLongitude(), d.getLatitude()));
            }
            turfPoints.add(ringPoints);
        }
        Polygon geometry = Polygon.fromLngLats(turfPoints);
        String colorFillPolygon = ColorFormat.format(circleColor);
        String colorStrokePolygon = ColorFormat.format(borderColor);
        // Ids come from pointManager.currentId, which is bumped after the put so that each circle
        // gets the next number.
        long id = pointManager.currentId;
        if (geometry == null) {
            throw new RuntimeException("geometry field is required");
        }
        JsonObject properties = new JsonObject();
        // Style values travel in the annotation's properties, and the null entries are written as
        // JSON null.
        properties.addProperty("fill-opacity", (Number) null);
        properties.addProperty("fill-color", colorFillPolygon);
        properties.addProperty("fill-outline-color", colorStrokePolygon);
        properties.addProperty("fill-pattern", (String) null);
        MapAnnotation addedPoint = new FillAnnotation(id, pointManager, properties, geometry);
        addedPoint.draggable = false;
        properties.add("custom_data", null);
        pointManager.annotations.put(addedPoint.getId(), addedPoint);
        pointManager.currentId += 1L;
        // Called after the put so that the new circle is included.
        pointManager.updateSource();
        return String.valueOf(addedPoint.getId());
    }

    /**
     * The Disposable returned by subscribe is not kept, so these runs cannot be cancelled; hence
     * the CheckResult suppression.
     */
    @SuppressLint("CheckResult")
    @Override
    public void flushFeatures() {
        // Layers with null or empty features are skipped. For the rest, StreamCollectors.deselect runs
        // over every feature on a background thread, then Reveal mode 1 runs on the main thread.
        for (MarkerImageLoader mapImages : layersBySource.values()) {
            if (mapImages.features != null && mapImages.features.features() != null && !mapImages.features.features().isEmpty()) {
                List<Feature> fetures = mapImages.features.features();
                Observable<Feature> finalPointList = Observable.fromIterable(fetures).doOnNext(StreamCollectors.deselect);
                Single<List<Feature>> singleSource = finalPointList.toList().subscribeOn(Schedulers.computation());
                Scheduler updateThread = AndroidSchedulers.mainThread();
                Reveal updateAction = new Reveal(this, mapImages, 1);
                singleSource.observeOn(updateThread).subscribe(updateAction, StreamCollectors.flushErrorHandler);
            }
        }
    }

    /**
     * Both layers are removed before the source, because the style does not remove a source that
     * layers still use. Dropping the id from layersBySource lets a later setFeatures create it
     * again.
     */
    @Override
    public void removeLayer(String layerId) {
        mapboxMap.removeLayer(layerId);
        mapboxMap.removeLayer(layerId + "_SELECTED");
        mapboxMap.removeSource(layerId);
        layersBySource.remove(layerId);
    }

    /**
     * Does nothing until the style is fully loaded. A missing base layer or twin is skipped, so
     * this also works for fill and line ids, which have no "_SELECTED" layer.
     */
    @Override
    public void showLayer(String shapeId) {
        if (mapboxMap != null && mapboxMap.isFullyLoaded()) {
            Layer layer = mapboxMap.getLayer(shapeId);
            if (layer != null) {
                layer.setProperties(PropertyFactory.visibility("visible"));
            }
            Layer selectedLayer = mapboxMap.getLayer(shapeId + "_SELECTED");
            if (selectedLayer != null) {
                selectedLayer.setProperties(PropertyFactory.visibility("visible"));
            }

        }
    }

    /**
     * Mirror of showLayer, setting visibility to "none"; hidden layers keep their source data.
     */
    @Override
    public void hideLayer(String shapeId) {
        if (mapboxMap != null && mapboxMap.isFullyLoaded()) {
            Layer layer = mapboxMap.getLayer(shapeId);
            if (layer != null) {
                layer.setProperties(PropertyFactory.visibility("none"));
            }
            Layer selectedLayer = mapboxMap.getLayer(shapeId + "_SELECTED");
            if (selectedLayer != null) {
                selectedLayer.setProperties(PropertyFactory.visibility("none"));
            }

        }
    }

    /**
     * Runs FeatureSelector with featuresId over every stored feature of each non-empty layer on a
     * computation thread, then Reveal mode 0 on the main thread. As in flushFeatures, the
     * Disposable is dropped.
     */
    @SuppressLint("CheckResult")
    @Override
    public void filterFeatures(String featuresId) {
        for (MarkerImageLoader mapImages : layersBySource.values()) {
            if (mapImages.features != null && mapImages.features.features() != null && !mapImages.features.features().isEmpty()) {
                List<Feature> fetures = mapImages.features.features();
                Observable<Feature> finalPointList = Observable.fromIterable(fetures).doOnNext(new FeatureSelector(featuresId, 1));
                Single<List<Feature>> singleSource = finalPointList.toList().subscribeOn(Schedulers.computation());
                Scheduler updateThread = AndroidSchedulers.mainThread();
                Reveal updateAction = new Reveal(this, mapImages, 0);
                singleSource.observeOn(updateThread).subscribe(updateAction, StreamCollectors.filterErrorHandler);
            }
        }

    }

    /**
     * Must be called when the style is replaced, so that later calls use the new style; each
     * loader's images are added to it.
     */
    @Override
    public void onMapChanged(com.mapbox.mapboxsdk.maps.Style mapboxMap) {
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

    @Override
    public void raiseLayer(String layerId) {
        // The layer and its "_SELECTED" twin go to the top, the twin above, as when they were made.
        if (mapboxMap != null && mapboxMap.isFullyLoaded()) {
            for (String id : new String[]{layerId, layerId + "_SELECTED"}) {
                Layer layer = mapboxMap.getLayer(id);
                if (layer != null) {
                    // addLayer appends at the top, so re-adding the removed layer object moves it
                    // there.
                    mapboxMap.removeLayer(id);
                    mapboxMap.addLayer(layer);
                }
            }
        }
    }

    @Override
    public void clear() {
        // Iterates over a copy of the keys because removeLayer deletes from layersBySource, which
        // would otherwise break the live iteration.
        for (String layerId : new ArrayList<>(layersBySource.keySet())) {
            removeLayer(layerId);
        }
    }
}
