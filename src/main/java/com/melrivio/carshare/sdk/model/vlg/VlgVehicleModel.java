/*
 * Describes a vehicle model as a mutable bean: its id, name, energy type, autonomy, seats, pricing
 * id, icon URL, last active date and price. It can be built empty, from eight explicit values, or
 * from a core model record whose date text is parsed into a Joda DateTime. getDefault supplies the
 * placeholder model that vehicle conversion falls back to. equals and hashCode give value
 * semantics over the stored fields.
 */
package com.melrivio.carshare.sdk.model.vlg;

import java.util.Objects;

import app.core.VehicleModel;

import org.joda.time.DateTime;

/**
 * VlgVehicleModel
 */
public class VlgVehicleModel {
  public Integer id = null;
  public String name = null;
  public VlgEnergyTypeEnum energyType = null;
  public Integer autonomy = null;
  public Integer seats = null;
  public String pricingId = null;
  public String iconUrl = null;
  /**
   * Only the eight-argument and core-record constructors fill this field, so a model built empty
   * keeps it null.
   */
  public DateTime lastActiveDate = null;
 
  /**
   * Only the core-record constructor and setPrice fill price; getDefault and the eight-argument
   * constructor leave it null.
   */
  public String price = null;

	public VlgVehicleModel() {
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
    VlgVehicleModel vlgVehicle = (VlgVehicleModel) o;
    // Compares all nine fields with Objects.equals, so null matches null; two default models are
    // equal because both are built with the same values.
    return Objects.equals(this.id, vlgVehicle.id) &&
        Objects.equals(this.name, vlgVehicle.name) &&
        Objects.equals(this.energyType, vlgVehicle.energyType) &&
        Objects.equals(this.autonomy, vlgVehicle.autonomy) &&
        Objects.equals(this.seats, vlgVehicle.seats) &&
        Objects.equals(this.pricingId, vlgVehicle.pricingId) &&
        Objects.equals(this.lastActiveDate, vlgVehicle.lastActiveDate) &&
        Objects.equals(this.iconUrl, vlgVehicle.iconUrl) &&
        Objects.equals(this.price, vlgVehicle.price);
  }

  /**
   * Get autonomy
   * @return autonomy
  **/
 
  public Integer getAutonomy() {
    return autonomy;
  }

  /**
   * Get energyType
   * @return energyType
  **/
 
  public VlgEnergyTypeEnum getEnergyType() {
    return energyType;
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
   * Get lastActiveDate
   * @return lastActiveDate
  **/
 	public DateTime getLastActiveDate() {
    return lastActiveDate;
  }

  /**
   * Get name
   * @return name
  **/
 
  public String getName() {
    return name;
  }

  /**
   * Get price
   * @return price
  **/
 
  public String getPrice() {
    return price;
  }

  /**
   * Get pricingId
   * @return pricingId
  **/
 
  public String getPricingId() {
    return pricingId;
  }

  /**
   * Get seats
   * @return seats
  **/
 
  public Integer getSeats() {
    return seats;
  }

  @Override
  public int hashCode() {
    // Uses eight of the nine fields that equals compares and leaves out pricingId; equal models
    // still hash equally, while models that differ only in pricingId share a hash.
    return Objects.hash(id, name, energyType, autonomy, seats, iconUrl, lastActiveDate, price);
  }

  public void setAutonomy(Integer autonomy) {
    this.autonomy = autonomy;
  }

  public void setEnergyType(VlgEnergyTypeEnum energyType) {
    this.energyType = energyType;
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

  public void setPrice(String price) {
    this.price = price;
  }

  public void setPricingId(String pricingId) {
    this.pricingId = pricingId;
  }

  public void setSeats(Integer seats) {
    this.seats = seats;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class VlgVehicleModel {\n");
    sb.append("    id: ").append(indentValue(id)).append("\n");
    sb.append("    name: ").append(indentValue(name)).append("\n");
    sb.append("    energyType: ").append(indentValue(energyType)).append("\n");
    sb.append("    autonomy: ").append(indentValue(autonomy)).append("\n");
    sb.append("    seats: ").append(indentValue(seats)).append("\n");
    sb.append("    pricingId: ").append(indentValue(pricingId)).append("\n");
    sb.append("    iconUrl: ").append(indentValue(iconUrl)).append("\n");    
    sb.append("    lastActiveDate: ").append(indentValue(lastActiveDate)).append("\n");
    sb.append("    price: ").append(indentValue(price)).append("\n");
    sb.append("}");
    return sb.toString();
  }
  
  /**
   * Returns a new placeholder on each call, so callers can change it without affecting any other
   * vehicle: id -1, name unknown, icon unknown_url, UNKNOWN energy, and zero autonomy and seats;
   * pricingId, price and lastActiveDate stay null.
   */
  public static VlgVehicleModel getDefault() {
  	
    VlgVehicleModel vlgVehicleModel = new VlgVehicleModel();
    vlgVehicleModel.setAutonomy(0);
    vlgVehicleModel.setEnergyType(VlgEnergyTypeEnum.UNKNOWN);
    vlgVehicleModel.setIconUrl("unknown_url");
    vlgVehicleModel.setId(-1);
    vlgVehicleModel.setName("unknown");
    vlgVehicleModel.setSeats(0);
    // This call reaches the setter that ignores its argument, so the null value here comes from
    // the field initializer, not from this line.
    vlgVehicleModel.setLastActiveDate(null);
    return vlgVehicleModel;
  }

  /**
   * Sets every field except price, which stays null; iconUrl comes before pricingId in the
   * parameter order, and since both are String, swapping the two arguments still compiles.
   */
  public VlgVehicleModel(Integer id, String name, VlgEnergyTypeEnum energyType, Integer autonomy, Integer seats,
  		String iconUrl, String pricingId, DateTime lastActiveDate) {
  	super();
  	this.id = id;
  	this.name = name;
  	this.energyType = energyType;
  	this.autonomy = autonomy;
  	this.seats = seats;
  	this.iconUrl = iconUrl;
  	this.pricingId = pricingId;
  	this.lastActiveDate = lastActiveDate;
  }
  
  /**
	 * Does nothing; the lastActiveDate is only set by the constructors.
	 */
	public void setLastActiveDate(DateTime lastActiveDate) {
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


	public VlgVehicleModel(VehicleModel vehicleModel) {
		super();
		// pricingId is not copied from the core record, so it stays null here.
		this.id = vehicleModel.getId();
		this.name = vehicleModel.getName();
		this.energyType = VlgEnergyTypeEnum.fromValue(vehicleModel.getEnergyType());
		this.autonomy = vehicleModel.getAutonomy();
		this.seats = vehicleModel.getSeats();
		this.iconUrl = vehicleModel.getIconUrl();
		// Parses the text with Joda's ISO-8601 parser; null stays null, and text the parser cannot
		// read throws IllegalArgumentException out of the constructor.
		this.lastActiveDate = (vehicleModel.getLastActiveDate() != null ? DateTime.parse(vehicleModel.getLastActiveDate()) : null);
		this.price = vehicleModel.getPrice();
	}

}
