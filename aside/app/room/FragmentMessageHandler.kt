// Lines moved out of src/main/java/app/room/FragmentMessageHandler.kt: the ad a room disconnect
// showed, through an ads host the tree holds nowhere.

                    // A disconnect message gets the disconnect handling first, and only then is
                    // the ad shown.
                    rf.getAdsHost().ads.show()
