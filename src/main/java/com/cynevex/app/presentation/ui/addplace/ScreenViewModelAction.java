package com.cynevex.app.presentation.ui.addplace;

// No-argument lambda over the add-place view model; the selector picks which body runs.
public final class ScreenViewModelAction implements lb.a_2 {

    public final AddPlaceViewModel viewModel;

    public final int selector;

    public ScreenViewModelAction(AddPlaceViewModel viewModel, int selector) {
        this.viewModel = viewModel;
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // Selector 0 runs onErrorDialogDismiss. Any other value runs dismissErrorDialog on the
        // same view model.
        switch (selector) {
            case 0:
                return AddPlaceScreenKt.onErrorDialogDismiss(viewModel);
            default:
                return AddPlaceScreenKt.dismissErrorDialog(viewModel);
        }
    }
}
