package app.dependencies;

import nativecontent.NativeContentViewModelFactory;
import stack.ContentRequestViewModel;
import stack.NativeContentRequestViewModel;
import stack.WebContentRequestViewModel;

public final class NativeContentViewModelCreator extends r9.a_2 implements q9.p_2 {
    /**
     * Shared instance bound to createViewModelFromNativeContentRequest on
     * NativeContentViewModelFactory, taking two arguments.
     */
    public static final NativeContentViewModelCreator CREATOR = new NativeContentViewModelCreator(2,
            r9.c_2.a_2.f, NativeContentViewModelFactory.class,
            "createViewModelFromNativeContentRequest",
            "createViewModelFromNativeContentRequest(Lmodolabs/tordelor/content/stack/ContentRequestViewModel;)Lmodolabs/tordelor/content/nativeviewmodels/NativeContentViewModel;",
            5);

    public NativeContentViewModelCreator(int i, Object any, Class class_, String i2, String string, int i3) {
        super(i, any, class_, i2, string, i3);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        ContentRequestViewModel contentRequestViewModel = (ContentRequestViewModel) p0;
        j9.d_2 continuation = (j9.d_2) p1;
        r9.k_2.e(contentRequestViewModel, "contentRequestViewModel");

        if (contentRequestViewModel instanceof NativeContentRequestViewModel) {
            ((NativeContentRequestViewModel) contentRequestViewModel).content.getClass();
            throw null;
        }
        // A request that is neither native nor web throws g9.b_2.
        if (!(contentRequestViewModel instanceof WebContentRequestViewModel)) {
            throw new g9.b_2();
        }
        // Web requests yield null.
        return null;
    }
}
