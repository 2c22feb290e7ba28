package androidx.databinding;

/** The binding component that the Android build generates for the app: this app's layouts use no binding adapters. */
public interface DataBindingComponent {
}
