// Lines moved out of src/main/java/com/renbetra/databinding/FindDialogBinding.java: the native ad view the layout included; the dialog loads no native ad (see aside/app/find2/FindDialogFragment.kt).
    @NonNull
    public final NativeAdViewBinding nativeAdView;

        this.nativeAdView = nativeAdView;
