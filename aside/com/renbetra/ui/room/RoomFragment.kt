// Lines moved out of src/main/java/com/renbetra/ui/room/RoomFragment.kt: the save click of another
// version, which only locked the screen; FragmentClickDispatcher 2, the fuller one, locks it the
// same way and starts the search.
        getBinding().saveButton.setOnClickListener {

            // Save hides and cancel shows, and the input stays locked while progress is visible.
            getBinding().saveButton.visibility = View.GONE
            getBinding().cancelButton.visibility = View.VISIBLE
            getBinding().inputField.isEnabled = false
            getBinding().progressIndicator.visibility = View.VISIBLE

        }
