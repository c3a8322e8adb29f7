/*
 * Gson-bound record of one upload: a numeric id, a url and a token, each settable through a plain
 * setter or a fluent method that returns this. Equality and hashing cover all three fields, and
 * toString lists them one per line.
 */
package com.melrivio.carshare.sdk.model.swg;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;
import app.core.StringBuilderUtils;
import app.core.StringBuilderFactory;
import app.core.StringFormatter;

public class SwgUploadItem  {
  @SerializedName(value ="id")
  private Long id = null;
  @SerializedName(value ="url")
  private String url = null;
  @SerializedName(value ="token")
  private String token = null;

  /**
   * Nested text gets four extra spaces after each newline, and a null field prints as the word
   * null.
   */
  private String toIndentedString(Object obj) {
    if (obj == null) {
      return "null";
    }
    return obj.toString().replace("\n", "\n    ");
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other == null || getClass() != other.getClass()) {
      return false;
    }
    SwgUploadItem item = (SwgUploadItem) other;
    return Objects.equals(this.id, item.id) &&
            Objects.equals(this.url, item.url) &&
            Objects.equals(this.token, item.token)
            ;
  }


  public Long getId() {
    return id;
  }

  
  public String getToken() {
    return token;
  }

  
  public String getUrl() {
    return url;
  }


  @Override
  public int hashCode() {
    // Uses the same fields as equals, so equal items hash alike; with all three null the value is
    // 29791, which is 31 cubed.
    return Objects.hash(id, url, token);
  }

  
  /**
   * The fluent setters allow chaining; for example new SwgUploadItem().id(7L).url(u).token(t) sets
   * all three fields in one expression.
   */
  public SwgUploadItem id(Long id) {
    this.id = id;
    return this;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public void setUrl(String url) {
    this.url = url;
  }


  @Override
  public String toString() {
    StringBuilder builder = StringBuilderFactory.create("class SwgUploadItem {\n", "    id: ");
    StringBuilderUtils.appendAll(builder, toIndentedString(this.id), "\n", "    url: ");
    StringBuilderUtils.appendAll(builder, toIndentedString(this.url), "\n", "    token: ");
    return StringFormatter.format(builder, toIndentedString(this.token), "\n", "}");
  }

  
  public SwgUploadItem token(String token) {
    this.token = token;
    return this;
  }

  
  public SwgUploadItem url(String url) {
    this.url = url;
    return this;
  }


}
