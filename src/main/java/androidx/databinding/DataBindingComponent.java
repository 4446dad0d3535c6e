package androidx.databinding;

/**
 * The app's data binding component. Data binding generates this interface in each app with one
 * getter per binding-adapter class that has instance methods; this app's layouts use none, so it
 * declares nothing. The runtime and the bindings pass it (usually null) through.
 */
public interface DataBindingComponent {
}
