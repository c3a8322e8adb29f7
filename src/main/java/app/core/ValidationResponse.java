package app.core;

import java.util.List;

/**
 * Abstract model of a validation response whose valid indication maps from the JSON key
 * valid_indication.
 */
public abstract class ValidationResponse extends Model {

    /**
     * Boolean wrappers may be null as well as true or false.
     */
    public abstract Boolean isPending();

    public abstract Boolean isAccepted();

    @JsonKey("valid_indication")
    public abstract String getValidIndication();

    public abstract List<String> getErrors();
}
