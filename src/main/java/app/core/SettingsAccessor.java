package app.core;

/**
 * Get and set pairs for nullable boxed settings; each value may be null.
 */
public interface SettingsAccessor {
    void setStringA(String str);

    void setBooleanA(Boolean bool);

    Boolean getBooleanA();

    void setBooleanB(Boolean bool);

    void setStringB(String str);

    String getStringA();

    Boolean getBooleanB();

    void setStringC(String str);

    String getStringB();

    void setBooleanC(Boolean bool);

    void setBooleanD(Boolean bool);

    Boolean getBooleanC();

    void setStringD(String str);

    void setBooleanE(Boolean bool);

    Boolean getBooleanD();

    String getStringC();

    void setBooleanF(Boolean bool);

    void setStringE(String str);

    Boolean getBooleanE();

    Double getDoubleA();

    void setBooleanG(Boolean bool);

    void setDoubleA(Double d);

    String getStringD();

    Double getDoubleB();

    void setBooleanH(Boolean bool);

    void setDoubleB(Double d);

    void setBooleanI(Boolean bool);

    Boolean getBooleanF();

    void setBooleanJ(Boolean bool);

    Boolean getBooleanG();

    String getStringE();

    void setStringF(String str);

    String getStringF();

    void setBooleanK(Boolean bool);

    Integer getInteger();

    String getStringG();

    String getStringH();

    void setInteger(Integer num);

    void setStringG(String str);

    void setStringH(String str);

    Boolean getBooleanH();

    Boolean getBooleanI();

    Boolean getBooleanJ();

    Boolean getBooleanK();
}
