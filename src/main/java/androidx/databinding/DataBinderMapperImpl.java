package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name: the app's own bindings, as the data binding
 * compiler would generate it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // The app's mapper is the only one added here.
        addMapper(new com.renbetra.DataBinderMapperImpl());
    }
}
