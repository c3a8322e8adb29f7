/*
 * Keeps a cursor over a fixed list of media. The number of pictures taken so far picks the current
 * medium, and addMedia pairs a file with it and republishes the taken list. fillCameraMediaList
 * merges the files back into input order by id.
 */
package com.sysarel.businesscomponents.camera

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import java.io.File

/**
 * Walks through the media the camera dialog asks for, one picture each, in list order.
 */
class CameraViewModel : ViewModel() {

    /**
     * The media to take, as the dialog got them.
     */
    var inputCameraMediaList: List<CameraMedia> = emptyList()

    /**
     * Setting inputCameraMediaList again does not empty this list, so its size stays the cursor
     * into the new list.
     */
    private val takenMedia = mutableListOf<CameraMedia>()

    private val cameraMediaListMutableLiveData = MutableLiveData<List<CameraMedia>>()

    /**
     * The media taken so far; when it is as long as the input list, every picture is taken.
     */
    val cameraMediaListLiveData: LiveData<List<CameraMedia>> = cameraMediaListMutableLiveData

    /**
     * The medium whose picture is taken next (the last one once all are taken).
     */
    fun getCurrentCameraMedia(): CameraMedia =
        inputCameraMediaList[takenMedia.size.coerceAtMost(inputCameraMediaList.size - 1)]

    /**
     * The position of the next picture, e.g. "2/4 ", put before the hint when there are several.
     */
    fun getCurrentProgress(): String =
        "${(takenMedia.size + 1).coerceAtMost(inputCameraMediaList.size)}/${inputCameraMediaList.size} "

    fun addMedia(file: File) {
        // The copy keeps the medium's id, which fillCameraMediaList matches on; an empty input
        // list makes the index -1 and the lookup throws.
        takenMedia.add(getCurrentCameraMedia().copy(media = file))
        // toList() gives observers a snapshot; value must be set on the main thread.
        cameraMediaListMutableLiveData.value = takenMedia.toList()
    }

    /**
     * Every input medium, with the file taken for it where there is one.
     */
    fun fillCameraMediaList(): List<CameraMedia> =
        inputCameraMediaList.map { input -> takenMedia.firstOrNull { it.id == input.id } ?: input }
}
