/*
 * Holds one vehicle option (id, name and icon URL) as a mutable bean. It can be built empty, from
 * a service payload option whose icon parts are joined into a URL template, or from a core option
 * whose URL is copied as is. equals and hashCode cover all three fields.
 */
package com.melrivio.carshare.sdk.model.vlg;

import com.melrivio.carshare.sdk.model.swg.SwgVehicleOption;

import java.util.Objects;

import app.core.VehicleOption;

/**
 * VlgVehicleOption
 */
public class VlgVehicleOption {

  public Integer id = null;
  public String name = null;
  public String iconUrl = null;

	public VlgVehicleOption() {
		super();
	}
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    VlgVehicleOption vlgVehicleOption = (VlgVehicleOption) o;
    // Null-safe comparison over all three fields, matching hashCode, which the vehicle's
    // list-based options comparison relies on.
    return Objects.equals(this.id, vlgVehicleOption.id) &&
        Objects.equals(this.name, vlgVehicleOption.name) &&
        Objects.equals(this.iconUrl, vlgVehicleOption.iconUrl);
  }

  /**
   * Get iconUrl
   * @return iconUrl
  **/
 
  public String getIconUrl() {
    return iconUrl;
  }

  /**
   * Get id
   * @return id
  **/
 
  public Integer getId() {
    return id;
  }

  /**
   * Get name
   * @return name
  **/
 
  public String getName() {
    return name;
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, name, iconUrl);
  }

  public void setIconUrl(String iconUrl) {
    this.iconUrl = iconUrl;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public void setName(String name) {
    this.name = name;
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class VlgVehicleOption {\n");
    sb.append("    id: ").append(indentValue(id)).append("\n");
    sb.append("    name: ").append(indentValue(name)).append("\n");
    sb.append("    iconUrl: ").append(indentValue(iconUrl)).append("\n");    
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  public final String indentValue(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
  
  public VlgVehicleOption(SwgVehicleOption swgOption) {
  	id = swgOption.getId();
  	name = swgOption.getName();
  	// Uses the same template form as the vehicle icon: the base, then /%1$s as a String.format
  	// slot, then ? and the token; a null base or token is joined as the text null.
  	iconUrl = swgOption.getIconsUrl()+"/%1$s?"+swgOption.getTokenIconsUrl();
  }
	/**
	 * Copies the icon URL unchanged, so it keeps whatever form the core option stored.
	 */
	public VlgVehicleOption(VehicleOption vehicleOption) {
		super();
		this.id = vehicleOption.getId();
		this.name = vehicleOption.getName();
		this.iconUrl = vehicleOption.getIconUrl();
	}
	
  
  
}
