/*
 * Holds one car-share vehicle as a mutable bean with public fields and accessors, and builds it
 * from one of two sources. The first is a located-vehicle payload, whose model and option ids are
 * resolved through the SDK manager's vehicle lookups. The second is an already flattened vehicle
 * record, whose model and options are built directly from its values. Both converting constructors
 * leave options as a non-null list and model as a non-null object, using the default model when no
 * model is available. equals and hashCode cover all thirteen fields, and toString renders nested
 * objects through indentValue.
 */
package com.melrivio.carshare.sdk.model.vlg;

import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.model.swg.SwgLocatedVehicle;
import com.melrivio.carshare.sdk.model.swg.SwgVehicleDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.core.Diagnostics;
import app.core.VlgVehicle2;
import app.core.VehicleOption;

/**
 * VlgVehicle
 */
public class VlgVehicle {
	
	/**
	 * Fields are public and start null, so code can read or set them directly as well as through
	 * the accessors; the no-argument constructor leaves every one of them null.
	 */
	public String id = null;
	public String serviceId = null;
	public String plate = null;
	public String name = null;
	public Integer energyLevel = null;
	public String address = null;
	public Double lat = null;
	public Double lon = null;
	public String iconUrl = null;
	public String cityId = null;
	public VlgVehicleModel model = null;
	public List<VlgVehicleOption> options = null;
	public VlgPricingInfo pricingInfo = null;

	public VlgVehicle() {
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
    VlgVehicle vlgVehicle = (VlgVehicle) o;
    // Compares field by field with Objects.equals, so two null fields count as equal; options
    // compares as lists element by element in order, so the same options in a different order make
    // two vehicles unequal.
    return Objects.equals(this.id, vlgVehicle.id) &&
        Objects.equals(this.serviceId, vlgVehicle.serviceId) &&
        Objects.equals(this.plate, vlgVehicle.plate) &&
        Objects.equals(this.name, vlgVehicle.name) &&
        Objects.equals(this.lat, vlgVehicle.lat) &&
        Objects.equals(this.lon, vlgVehicle.lon) &&
        Objects.equals(this.address, vlgVehicle.address) &&
        Objects.equals(this.energyLevel, vlgVehicle.energyLevel) &&
        Objects.equals(this.iconUrl, vlgVehicle.iconUrl) &&
        Objects.equals(this.cityId, vlgVehicle.cityId) &&
        Objects.equals(this.model, vlgVehicle.model) &&
        Objects.equals(this.pricingInfo, vlgVehicle.pricingInfo) &&
        Objects.equals(this.options, vlgVehicle.options);
  }

	  /**
   * Get address
   * @return address
  **/
 
  public String getAddress() {
    return address;
  }

  /**
   * Get cityId
   * @return cityId
  **/
 
  public String getCityId() {
    return cityId;
  }

  /**
   * Get energyLevel
   * @return energyLevel
  **/
 
  public Integer getEnergyLevel() {
    return energyLevel;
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
 
  public String getId() {
    return id;
  }

  /**
   * Get lat
   * @return lat
  **/
 
  public Double getLat() {
    return lat;
  }

  /**
   * Get lon
   * @return lon
  **/
 
  public Double getLon() {
    return lon;
  }

  /**
   * Get model
   * @return model
  **/
 
  public VlgVehicleModel getModel() {
    return model;
  }

  /**
   * Get name
   * @return name
  **/
 
  public String getName() {
    return name;
  }

  /**
   * Get options
   * @return options
  **/
 
  public List<VlgVehicleOption> getOptions() {
    return options;
  }

  /**
   * Get plate
   * @return plate
  **/
 
  public String getPlate() {
    return plate;
  }

  /**
   * Get pricingInfo
   * @return pricingInfo
  **/
 
  public VlgPricingInfo getPricingInfo() {
    return pricingInfo;
  }

  /**
   * Get serviceId
   * @return serviceId
  **/
 
  public String getServiceId() {
    return serviceId;
  }

  @Override
  public int hashCode() {
    // Hashes the same thirteen fields that equals compares, so equal vehicles get equal hash
    // codes; because the fields are mutable, changing one after the vehicle is used as a hash key
    // breaks later lookups.
    return Objects.hash(id, serviceId, plate, name, lat, lon, address, energyLevel, iconUrl, cityId, model, options, pricingInfo);
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public void setCityId(String cityId) {
    this.cityId = cityId;
  }

  public void setEnergyLevel(Integer energyLevel) {
    this.energyLevel = energyLevel;
  }

  public void setIconUrl(String iconUrl) {
    this.iconUrl = iconUrl;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setLat(Double lat) {
    this.lat = lat;
  }

  public void setLon(Double lon) {
    this.lon = lon;
  }

  public void setModel(VlgVehicleModel model) {
    this.model = model;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setOptions(List<VlgVehicleOption> options) {
    this.options = options;
  }

  public void setPlate(String plate) {
    this.plate = plate;
  }

  public void setPricingInfo(VlgPricingInfo pricingInfo) {
    this.pricingInfo = pricingInfo;
  }

  public void setServiceId(String serviceId) {
    this.serviceId = serviceId;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class VlgVehicle {\n");
    sb.append("    id: ").append(indentValue(id)).append("\n");
    sb.append("    serviceId: ").append(indentValue(serviceId)).append("\n");
    sb.append("    plate: ").append(indentValue(plate)).append("\n");
    sb.append("    name: ").append(indentValue(name)).append("\n");
    sb.append("    lat: ").append(indentValue(lat)).append("\n");
    sb.append("    lon: ").append(indentValue(lon)).append("\n");
    sb.append("    address: ").append(indentValue(address)).append("\n");    
    sb.append("    energyLevel: ").append(indentValue(energyLevel)).append("\n");    
    sb.append("    iconUrl: ").append(indentValue(iconUrl)).append("\n");    
    sb.append("    cityId: ").append(indentValue(cityId)).append("\n");    
    // The labels read modelId and optionIds, but the whole model object and options list are
    // printed through their own toString, with nested lines indented by indentValue.
    sb.append("    modelId: ").append(indentValue(model)).append("\n");
    sb.append("    optionIds: ").append(indentValue(options)).append("\n");
    sb.append("    pricingInfo: ").append(indentValue(pricingInfo)).append("\n");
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
    // Indents every line after the first by four spaces so nested toString output lines up, e.g.
    // "a\nb" becomes "a\n    b"; null prints as the text null.
    return o.toString().replace("\n", "\n    ");
  }
  
  /**
   * Copies fields from the payload's description, status and location parts, dereferencing each of
   * them directly, so each part must be present.
   */
  public VlgVehicle(SwgLocatedVehicle locatedVehicle) {
  	
  	id = locatedVehicle.getDescription().getId();
  	serviceId = locatedVehicle.getDescription().getServiceId();
  	plate = locatedVehicle.getDescription().getPlate();
  	name = locatedVehicle.getDescription().getName();
  	energyLevel = locatedVehicle.getStatus().getEnergyLevel();    
    address = locatedVehicle.getLocation().getAddress().getStreetAddress();
    lat = locatedVehicle.getLocation().getPosition().getLat();
    lon = locatedVehicle.getLocation().getPosition().getLon();
    // Builds an icon URL template rather than a finished URL: %1$s is a String.format positional
    // slot to fill later, e.g. base "icons" and token "t=1" give "icons/%1$s?t=1"; a null part is
    // joined as the text null.
    iconUrl = locatedVehicle.getDescription().getIconsUrl()+"/%1$s?"+locatedVehicle.getDescription().getTokenIconsUrl();    
    cityId = locatedVehicle.getDescription().getCityId();
    
		SwgVehicleDetails details = locatedVehicle.getDescription();
		// Resolves the model id through the shared SDK manager; a null id skips the lookup and
		// leaves model null for the fallback below.
		if (details.getModelId()!=null)
			model = MelrivioSdkManager.Vehicles_Mgr.getVehicleModelById(details.getModelId()); 

		if (model==null) { 
			if (details.getModelId()!=null)
				details.getModelId();
			// no log output here; only the logger list is read
			Diagnostics.Logger[] loggers = Diagnostics.loggers;
			// Uses a fresh default model (id -1, name unknown) whenever the id was null or the
			// lookup returned null, so model is never null afterwards.
			model = VlgVehicleModel.getDefault(); 
		}

		// A null id list produces an empty options list rather than null, which matches the other
		// converting constructor.
		if (details.getOptionIds()!=null) {
			
	  	List<VlgVehicleOption> options = new ArrayList<>();
	  	// Each option id is resolved through the manager, and ids it returns null for are dropped,
	  	// so three ids with one unknown yield a two-element list in the ids' order.
	  	for (Integer sgwOptionId : details.getOptionIds()) {
	  		
	  		VlgVehicleOption option = MelrivioSdkManager.Vehicles_Mgr.getVehicleOptionById(sgwOptionId);
	  		if (option!=null)
	  			options.add(option);
	  	}  		
	  	this.options  = options;
	  	
		}else 
		  	this.options =  new ArrayList<VlgVehicleOption>();
	  
	    if (locatedVehicle.getDescription() != null && locatedVehicle.getDescription().getPricingInfo() != null) {
	    	// Pricing is copied into a new VlgPricingInfo from its id, default pricing and type;
	    	// without pricing info the field stays null.
	    	pricingInfo = new VlgPricingInfo(locatedVehicle.getDescription().getPricingInfo().getPricingId(), 
	    			locatedVehicle.getDescription().getPricingInfo().getDefaultPricing(), 
	    			locatedVehicle.getDescription().getPricingInfo().getType());
	    }    
  }
  
  /**
   * Copies the flattened record field by field; unlike the payload constructor, iconUrl is taken
   * as stored rather than turned into a template, and the SDK manager is not called.
   */
  public VlgVehicle(VlgVehicle2 vlgVehicle2) {

  	id = vlgVehicle2.getVehicleId();
  	serviceId = vlgVehicle2.getServiceId();
  	plate = vlgVehicle2.getPlate();
  	name = vlgVehicle2.getName();
  	energyLevel = vlgVehicle2.getEnergyLevel();    
    address = vlgVehicle2.getAddress();
    lat = vlgVehicle2.getLat();
    lon = vlgVehicle2.getLon();
    iconUrl = vlgVehicle2.getIconUrl();
    cityId = vlgVehicle2.getCityId();
    
    if (vlgVehicle2.getPricingInfo()!=null)
    	pricingInfo = new VlgPricingInfo(vlgVehicle2.getPricingInfo().getPricingId(), vlgVehicle2.getPricingInfo().getDefaultPricing(), vlgVehicle2.getPricingInfo().getType());
		
    // A model id is turned into a model object directly, without a manager lookup; only a null id
    // falls back to the default model.
    if (vlgVehicle2.getModelId()!=null)
			model = new VlgVehicleModel(vlgVehicle2.getModelId());
    else {
    	// no log output here; only the logger list is read
    	Diagnostics.Logger[] loggers = Diagnostics.loggers;
    	model = VlgVehicleModel.getDefault(); 
    }

		// options is always a new list, holding one VlgVehicleOption per source entry in source
		// order, and it stays empty when the source has none.
		options =  new ArrayList<VlgVehicleOption>();
    if (vlgVehicle2.getOptionIds()!=null) {
    	for (VehicleOption option2 : vlgVehicle2.getOptionIds()) {
    		options.add(new VlgVehicleOption(option2));
    	}
    }


  }
}
