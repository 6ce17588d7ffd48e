/*
 * Contract for a string value that can be read, observed or reset.
 */
package app.state;

import observable.ObservableValue;

public interface TextSource {
    String getValue();

    ObservableValue<String> observeValue();

    void reset();
}
