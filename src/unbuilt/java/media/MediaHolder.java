/*
 * A BaseModel subclass that owns one ValueHolder, created per instance in its field.
 */
package media;

import component.BaseModel;
import component.ValueHolder;

public class MediaHolder extends BaseModel {
    public final ValueHolder tracker = new ValueHolder();

    public MediaHolder() {
        super();
    }
}
