package ru.obrorio.flighttaxi.modules.supportchat

import androidx.activity.result.contract.ActivityResultContracts

// Picks one or more files of the mime type it is launched with (any type, for the chat and the
// documents) from the gallery or the file pickers; an empty list means nothing was picked.
class CapturePictureContract : ActivityResultContracts.GetMultipleContents()
