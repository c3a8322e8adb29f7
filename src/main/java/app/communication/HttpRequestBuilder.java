/*
 * Builds Apache HttpClient requests against the API base URL taken from a string resource. The
 * caller gives an endpoint path, optionally substitutes ids into it, and sets the operation type
 * and parameters. build() then assembles the URI, creates the request object and adds headers. GET
 * and PUT carry parameters in the query string; POST sends them as a UTF-8 JSON body. Every
 * request gets Accept JSON, a user-agent header and the locale headers, plus a bearer token when
 * the current user has one.
 */
package app.communication;

import android.content.Context;
import android.net.Uri;
import android.net.Uri.Builder;
import android.text.TextUtils;

import app.CarSharingApplication;
import app.R;
import app.global.LocationDataProvider;
import app.model.UserAccount;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONObject;

import timber.log.Timber;

public class HttpRequestBuilder {
  private HttpRequestOperationType _operationType = HttpRequestOperationType.Get;
  private String _urlSegmentEndPoint = "";
  private Map<String, Object> _requestParameters = null;
  Context _context;

  public HttpRequestBuilder(String endPoint, Context context) {
    _urlSegmentEndPoint = endPoint;
    _context = context;
  }

  /**
   * String.replace substitutes every occurrence of key. For example, "cars/[id]/book" with key
   * "[id]" and id 42 becomes "cars/42/book". If key is absent, an error is logged and the endpoint
   * stays as it was. A null id throws when it is unboxed.
   */
  public HttpRequestBuilder injectIdAsUrlSegment(CharSequence key, Integer id) {
    String idToInsert = Integer.toString(id);
    String url = _urlSegmentEndPoint.replace(key, idToInsert);

    if (TextUtils.equals(_urlSegmentEndPoint, url)) {
      Timber.e(_urlSegmentEndPoint + " does not contain key " + key);
    } else {
      _urlSegmentEndPoint = url;
    }

    return this;
  }

  public HttpRequestBuilder setOperationType(HttpRequestOperationType httpRequestOperationType) {
    _operationType = httpRequestOperationType;
    return this;
  }

  /**
   * A repeated name overwrites the earlier value. Because the map is a HashMap, query parameter
   * order is not fixed.
   */
  public HttpRequestBuilder appendParameter(String parameterName, Object parameterValue) {
    if (_requestParameters == null) {
      _requestParameters = new HashMap<>();
    }

    _requestParameters.put(parameterName, parameterValue);
    return this;
  }

  public HttpRequestBase build() {
    // url_api must contain "://". The part before it becomes the scheme and everything after
    // becomes the encoded authority. Without "://", urlSegments[1] throws
    // ArrayIndexOutOfBoundsException.
    String[] urlSegments = _context.getString(R.string.url_api).split("://");
    Builder uriBuilder = new Builder().scheme(urlSegments[0])
        .encodedAuthority(urlSegments[1])
        .appendEncodedPath(_urlSegmentEndPoint);

    // The query must be added before uriBuilder.build(), since the built Uri is immutable.
    appendRequestParametersAsQuery(uriBuilder);

    HttpRequestBase request = createRequest(uriBuilder.build());
    applyRequestHeaders(request);

    return request;
  }

  private HttpRequestBase createRequest(Uri uri) {
    String uriString = uri.toString();

    switch (_operationType) {
      case Get:
        return createRequestGet(uriString);
      case Put:
        return createRequestPut(uriString);
      case Post:
        return createRequestPost(uriString);
      default:
        return null;
    }
  }

  private HttpGet createRequestGet(String uri) {
    return new HttpGet(uri);
  }

  /**
   * PUT gets no body here; its parameters travel only in the query string.
   */
  private HttpPut createRequestPut(String uri) {
    return new HttpPut(uri);
  }

  private HttpPost createRequestPost(String uri) {
    HttpPost request = new HttpPost(uri);
    appendRequestParametersAsEntity(request);
    return request;
  }

  private Builder appendRequestParametersAsQuery(Builder uri) {
    // POST parameters go into the JSON body instead, so they are kept out of the URL.
    if (_operationType == HttpRequestOperationType.Post) {
      return uri;
    }

    if (_requestParameters != null) {
      for (String name : _requestParameters.keySet()) {
        // Values are rendered with toString, so a null value throws NullPointerException here.
        uri.appendQueryParameter(name, _requestParameters.get(name).toString());
      }
    }

    return uri;
  }

  private void appendRequestParametersAsEntity(HttpPost request) {
    if (_requestParameters != null) {
      try {
        JSONObject entity = new JSONObject(_requestParameters);
        request.setEntity(new ByteArrayEntity(entity.toString().getBytes("UTF-8")));
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
    }
  }

  private void applyRequestHeaders(HttpRequestBase request) {
    applyAuthenticationHeader(request);
    request.addHeader("Accept", "application/json");
    // Sends the system http.agent property under the header name "http.useragent".
    request.addHeader("http.useragent", System.getProperty("http.agent"));

    Map<String, String> localeHeader = LocationDataProvider.getLocaleHeader();
    for (Entry<String, String> header : localeHeader.entrySet()) {
      request.addHeader(header.getKey(), header.getValue());
    }
  }

  private void applyAuthenticationHeader(HttpRequestBase request) {
    UserAccount user = CarSharingApplication.userDataProvider().getCurrentUser();
    // The Authorization header is added only when a user is signed in and has a non-empty v1
    // access token.
    boolean isValid = user != null && !TextUtils.isEmpty(user.getAccessTokenV1());
    if (isValid) {
      request.addHeader("Authorization", "Bearer " + user.getAccessTokenV1());
    }
  }

  public enum HttpRequestOperationType {
    Get, Put, Post
  }
}
