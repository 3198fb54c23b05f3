// Lines moved out of src/main/java/com/renbetra/ui/home/HomeFragment.kt: another version's listener of the top chip group (a city filter); in this version the group holds the partner's gender, which ChipSelectionListener saves.
        binding.chipGroupTop.setOnCheckedStateChangeListener { _, checkedIds ->
            val inCity = checkedIds.contains(R.id.in_city)
            // An empty checkedIds set passes false for both inCity and all.
            val all = checkedIds.contains(R.id.all)
            viewModel.inCity(inCity).observe(viewLifecycleOwner) { }
            viewModel.all(all).observe(viewLifecycleOwner) { }
        }
