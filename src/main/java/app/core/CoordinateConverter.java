/*
 * Converts between geographic coordinates and map-plane coordinates using piecewise polynomials.
 * The magnitude of an input picks one of six coefficient rows, and convert applies that row: it
 * scales x linearly and y by a sixth-degree polynomial, then restores the input signs. toMapPoint
 * chooses its row from latitude, while toGeoPoint chooses it from the clamped and wrapped map y.
 * pixelDistance and nodeStringToPoint are built on these two directions; all members are static,
 * and the tables are public and mutable.
 */
package app.core;

import android.os.Bundle;

import com.baidu.mapsdkplatform.comjni.tools.JNITools;

public class CoordinateConverter {
    /**
     * Descending thresholds on the absolute map y, used by toGeoPoint: the first one exceeded
     * gives the row of mcCoefficients, and the final 0 catches every positive value.
     */
    public static double[] zoomBreaks = {12890594.86D, 8362377.87D, 5591021.0D, 3481989.83D, 1678043.12D, 0.0D};
    /**
     * Descending thresholds on the absolute latitude times one million, used by toMapPoint to
     * index llCoefficients in the same way.
     */
    public static double[] zoomLimits = {7.5E7D, 6.0E7D, 4.5E7D, 3.0E7D, 1.5E7D, 0.0D};
    /**
     * Each row holds ten values: [0] and [1] form the linear x term, [2] to [8] are the polynomial
     * coefficients for y, and [9] divides the absolute y before the polynomial is applied.
     */
    public static double[][] mcCoefficients = {{
            1.410526172116255e-8D,
            8.98305509648872E-6D,
            -1.9939833816331D,
            200.9824383106796D,
            -187.2403703815547D,
            91.6087516669843D,
            -23.38765649603339D,
            2.57121317296198D,
            -0.03801003308653D,
            1.73379812E7D}, {
            -7.435856389565537e-9D,
            8.983055097726239e-6D,
            -0.78625201886289D,
            96.32687599759846D,
            -1.85204757529826D,
            -59.36935905485877D,
            47.40033549296737D,
            -16.50741931063887D,
            2.28786674699375D,
            1.026014486E7D}, {
            -3.030883460898826e-8D,
            8.98305509983578E-6D,
            0.30071316287616D,
            59.74293618442277D,
            7.357984074871D,
            -25.38371002664745D,
            13.45380521110908D,
            -3.29883767235584D,
            0.32710905363475D,
            6856817.37D}, {
            -1.981981304930552e-8D,
            8.983055099779535e-6D,
            0.03278182852591D,
            40.31678527705744D,
            0.65659298677277D,
            -4.44255534477492D,
            0.85341911805263D,
            0.12923347998204D,
            -0.04625736007561D,
            4482777.06D}, {
            3.09191371068437e-9D,
            8.983055096812155e-6D,
            6.995724062e-5D,
            23.10934304144901D,
            -2.3663490511e-4D,
            -0.6321817810242D,
            -0.00663494467273D,
            0.03430082397953D,
            -0.00466043876332D,
            2555164.4D}, {
            2.890871144776878e-9D,
            8.983055095805407e-6D,
            -3.068298e-8D,
            7.47137025468032D,
            -3.53937994e-6D,
            -0.02145144861037D,
            -1.234426596e-5D,
            1.0322952773e-4D,
            -3.23890364e-6D,
            826088.5D}};

    /**
     * Same ten-value layout as mcCoefficients, for the geographic-to-map direction; here the [9]
     * divisor falls from row to row as the latitude bands drop.
     */
    public static double[][] llCoefficients = {{
            -0.0015702102444D,
            111320.7020616939D,
            1.704480524535203E15D,
            -1.033898737604234E16D,
            2.611266785660388E16D,
            -3.51496691766537E16D,
            2.659570071840392E16D,
            -1.072501245418824E16D,
            1.800819912950474e15D,
            82.5D}, {
            8.277824516172526e-4D,
            111320.7020463578D,
            647795574.6671607D,
            -4082003173.641316D,
            10774905663.51142D,
            -15171875531.51559D,
            12053065338.62167D,
            -5124939663.577472D,
            913311935.9512032D,
            67.5D}, {
            0.00337398766765D,
            111320.7020202162D,
            4481351.045890365D,
            -23393751.19931662D,
            79682215.47186455D,
            -115964993.2797253D,
            97236711.15602145D,
            -43661946.33752821D,
            8477230.501135234D,
            52.5D}, {
            0.00220636496208D,
            111320.7020209128D,
            51751.86112841131D,
            3796837.749470245D,
            992013.7397791013D,
            -1221952.21711287D,
            1340652.697009075D,
            -620943.6990984312D,
            144416.9293806241D,
            37.5D}, {
            -3.441963504368392e-4D,
            111320.7020576856D,
            278.2353980772752D,
            2485758.690035394D,
            6070.750963243378D,
            54821.18345352118D,
            9540.606633304236D,
            -2710.55326746645D,
            1405.483844121726D,
            22.5D}, {
            -3.218135878613132e-4D,
            111320.7020701615D,
            0.00369383431289D,
            823725.6402795718D,
            0.46104986909093D,
            2351.343141331292D,
            1.58060784298199D,
            8.77738589078284D,
            0.37238884252424D,
            7.45D}};

    public static int pixelDistance(GeoPoint gp, int lngDist) {
        // Shifts latitude by lngDist/111000, converts both points and returns their straight-line
        // map-plane distance truncated to int; lngDist 111 adds 0.001 to latitude.
        GeoPoint dist = new GeoPoint(gp.latitude + (double) lngDist / 111000.0D, gp.longitude);
        MapPoint mapPoint1 = toMapPoint(gp);
        MapPoint mapPoint2 = toMapPoint(dist);
        return (int) Math.sqrt(Math.pow(mapPoint1.y - mapPoint2.y, 2.0D) + Math.pow(mapPoint1.x - mapPoint2.x, 2.0D));
    }

    public static GeoPoint toGeoPoint(MapPoint mapPoint) {
        ProjectionPoint p = new ProjectionPoint();
        ProjectionPoint projectionPoint = p;
        projectionPoint.mercatorX = mapPoint.x;
        ProjectionPoint projectionPoint2 = p;
        if (projectionPoint2.mercatorX > 2.0037508342E7D) {
            // Wraps x back into range by one full period of twice the bound, so x = bound + 100
            // becomes -bound + 100; the branch below does the reverse for values below -bound.
            projectionPoint2.mercatorX = projectionPoint2.mercatorX - 2.0037508342E7D + -2.0037508342E7D;
        } else if (projectionPoint2.mercatorX < -2.0037508342E7D) {
            projectionPoint2.mercatorX = 2.0037508342E7D - (-2.0037508342E7D - projectionPoint2.mercatorX);
        }
        ProjectionPoint projectPoint = p;
        projectPoint.mercatorY = mapPoint.y;
        // Keeps y away from zero, at least 1e-6 in magnitude with its sign preserved (0 becomes
        // +1e-6), and clamps it to the same bound used for x.
        if (projectPoint.mercatorY < 1.0E-6D && p.mercatorY >= 0.0D) {
            p.mercatorY = 1.0E-6D;
        } else if (p.mercatorY < 0.0D && p.mercatorY > -1.0E-6D) {
            p.mercatorY = -1.0E-6D;
        } else if (p.mercatorY > 2.0037508342E7D) {
            p.mercatorY = 2.0037508342E7D;
        } else if (p.mercatorY < -2.0037508342E7D) {
            p.mercatorY = -2.0037508342E7D;
        }
        double[] coff = new double[10];
        int i = 0;
        // Because y now has a nonzero magnitude and the last break is 0, a row is always found;
        // only a NaN y matches nothing and leaves the all-zero default.
        while (i < 6) {
            if (Math.abs(p.mercatorY) > zoomBreaks[i]) {
                coff = mcCoefficients[i];
                break;
            }
            i++;
        }
        ProjectionPoint res = convert(p, coff);
        // GeoPoint takes latitude first, as in pixelDistance, so the converted y becomes the
        // latitude.
        GeoPoint geoPoint = new GeoPoint(res.mercatorY, res.mercatorX);
        return geoPoint;
    }

    public static MapPoint toMapPoint(GeoPoint geoPoint) {
        ProjectionPoint p = new ProjectionPoint();
        double[] coff = new double[10];
        // The scaled absolute latitude serves only to choose a row: latitude 40 gives 4.0E7, which
        // first exceeds 3.0E7, so row 3 with divisor 37.5 applies and convert uses c = 40 / 37.5.
        p.mercatorY = Math.abs(geoPoint.latitude * 1000000.0D);
        // Raising tiny values to 0.1 keeps them above the final 0 limit, so latitude 0 still
        // selects the last row.
        if (p.mercatorY < 0.1D) {
            p.mercatorY = 0.1D;
        }
        int i = 0;
        while (i < zoomLimits.length) {
            if (p.mercatorY > zoomLimits[i]) {
                coff = llCoefficients[i];
                break;
            }
            i++;
        }
        // The raw longitude and latitude, signs included, replace the scaled value before
        // conversion.
        p.mercatorX = geoPoint.longitude;
        p.mercatorY = geoPoint.latitude;
        ProjectionPoint res = convert(p, coff);
        return new MapPoint(res.mercatorY, res.mercatorX);
    }

    public static ProjectionPoint convert(ProjectionPoint p, double[] coff) {
        ProjectionPoint res = new ProjectionPoint();
        // x uses only the linear term on its absolute value, and both outputs take their sign back
        // from the input afterwards.
        res.mercatorX = coff[0] + coff[1] * Math.abs(p.mercatorX);
        double c = Math.abs(p.mercatorY) / coff[9];
        res.mercatorY = coff[2] + coff[3] * c + coff[4] * c * c + coff[5] * c * c * c + coff[6] * c * c * c * c + coff[7] * c * c * c * c * c + coff[8] * c * c * c * c * c * c;
        ProjectionPoint projectionPoint = res;
        projectionPoint.mercatorX *= p.mercatorX < 0.0D ? -1 : 1;
        ProjectionPoint projectionPoint2 = res;
        projectionPoint2.mercatorY *= p.mercatorY < 0.0D ? -1 : 1;
        return res;
    }

    public static GeoPoint nodeStringToPoint(String nodeStr) {
        if (nodeStr == null || nodeStr.length() <= 0) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putString("strkey", nodeStr);
        // The native call is given strkey, and the result is read back from ptx and pty in the
        // same bundle; Bundle.getDouble returns 0.0 for absent keys.
        JNITools.TransNodeStr2Pt(bundle);

        MapPoint mapPoint = new MapPoint(bundle.getDouble("pty"), bundle.getDouble("ptx"));
        return toGeoPoint(mapPoint);
    }

    /**
     * Plain mutable pair that holds either map-plane or geographic values, depending on the
     * caller.
     */
    public static class ProjectionPoint {
        public double mercatorX;
        public double mercatorY;
    }
}
