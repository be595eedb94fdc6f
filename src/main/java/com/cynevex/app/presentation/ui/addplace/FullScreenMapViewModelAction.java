package com.cynevex.app.presentation.ui.addplace;

// No-argument lambda over the full-screen map view model; the selector picks which body runs.
public final class FullScreenMapViewModelAction implements lb.a_2 {

    public final FullScreenMapViewModel viewModel;

    public final int selector;

    public FullScreenMapViewModelAction(FullScreenMapViewModel viewModel, int selector) {
        this.viewModel = viewModel;
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // Selector 0 runs clearError. Any other value runs retryFetch, both on the captured view
        // model.
        switch (selector) {
            case 0:
                return FullScreenMapScreenKt.clearError(viewModel);
            default:
                return FullScreenMapScreenKt.retryFetch(viewModel);
        }
    }
}
