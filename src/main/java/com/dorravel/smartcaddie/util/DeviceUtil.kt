/*
 * Provides file helpers: extracting a zip into a directory, zipping one or several files from a
 * directory, collecting file paths recursively, reading text files directly or through the
 * ContentResolver, copying files, and recursively deleting everything beside the cache directory.
 * Most helpers catch exceptions, log them through Logger and return false, an empty string, null
 * or a partial list, while unzip throws IOException if the archive cannot be opened. No state is
 * shared beyond the log tag.
 */
package com.dorravel.smartcaddie.util

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.file.Paths
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

/**
 * 端末に依存する処理は出来る限り集約する
 */
object DeviceUtil {

    private const val Tag = "DeviceUtil"

    /**
     * zip解凍
     */
    @Throws(IOException::class)
    fun unzip(zipFile: File, targetPath: String): List<String> {
        // Collects absolute paths of extracted regular files in entry order; rejected entries and
        // directory entries are not added.
        val result = arrayListOf<String>()

        val zip = ZipFile(zipFile)
        val enu = zip.entries()
        while (enu.hasMoreElements()) {
            try {
                val zipEntry = enu.nextElement()
                val file = File(targetPath, zipEntry.name)
                // The canonical form resolves ".." and symlinks, so an entry "../a.txt" under
                // target /data/t becomes /data/a.txt; appending the separator in the check keeps a
                // sibling such as /data/t2 from passing the prefix test for /data/t.
                val canonicalPath = file.canonicalPath
                val canonicalTarget = File(targetPath).canonicalPath
                // 展開先ディレクトリの外を指すエントリは展開しない
                if (!canonicalPath.startsWith(canonicalTarget + File.separator)) {
                    Logger.e(Tag, "SecurityException canonicalPath $canonicalPath")
                    continue
                }
                // Runs before the directory test, so a directory entry "a/b/" only creates "a";
                // "b" appears once a file inside it is extracted.
                file.parentFile.mkdirs()
                if (zipEntry.isDirectory) continue

                // The path is added before the copy, so it stays in the result even if writing
                // this entry fails.
                result.add(file.absolutePath)

                BufferedInputStream(zip.getInputStream(zipEntry)).use { input ->
                    BufferedOutputStream(FileOutputStream(file), 1024).use { output ->
                        input.copyTo(output)
                    }
                }
            } catch (e: Exception) {
                // A failure on one entry is logged and extraction continues with the next entry.
                Logger.e(Tag, e)
            }
        }
        return result.toList()
    }

    /**
     * Zips dir/fileName into the same directory, naming the archive by replacing ".log" with
     * ".zip" (app.log gives app.zip); the entry keeps the original name. Returns false after
     * logging any IOException.
     */
    fun makeZip(dir: String, fileName: String): Boolean {
        return try {
            val os = ZipOutputStream(
                FileOutputStream(
                    dir + File.separator + fileName.replace(".log", ".zip"), false
                )
            )
            val writeData = ByteArray(1024)
            val fis = FileInputStream(dir + File.separator + fileName)
            os.putNextEntry(ZipEntry(fileName))
            var size = 0
            // read returns -1 at end of stream, so copying proceeds in chunks of up to 1024 bytes
            // until then.
            while (fis.read(writeData).also { size = it } > 0) {
                os.write(writeData, 0, size)
            }
            os.closeEntry()
            fis.close()
            os.close()
            true
        } catch (e: IOException) {
            Logger.e(Tag, e)
            false
        }
    }

    /**
     * Each name is resolved under zipFilePath but stored at the archive root under its last path
     * component, so "sub/a.log" becomes entry "a.log".
     */
    fun makeMultiZip(zipFilePath: String, zipFileName: String, fileNames: List<String>): Boolean {
        val writeData = ByteArray(1024)
        return try {
            // An empty list returns false before the archive file is created.
            if (fileNames.isEmpty()) {
                Logger.w(Tag, "makeMultiZip fileNames is empty")
                return false
            }

            Logger.i(Tag, "makeMultiZip $zipFilePath $zipFileName $fileNames")
            val os = ZipOutputStream(
                FileOutputStream(
                    zipFilePath + File.separator + zipFileName, false
                )
            )
            var size = 0
            for (i in fileNames.indices) {

                val fis = FileInputStream(zipFilePath + File.separator + fileNames[i].toString())
                val path: java.nio.file.Path =
                    Paths.get(zipFilePath + File.separator + fileNames[i].toString())
                var fileName = path.fileName.toString()

                os.putNextEntry(ZipEntry(fileName))
                while (fis.read(writeData).also { size = it } > 0) {
                    os.write(writeData, 0, size)
                }
                os.closeEntry()
                fis.close()
            }
            os.close()
            // Checked after close so the length includes everything written; a missing or
            // zero-length archive counts as failure.
            val createdFile = File(zipFilePath + File.separator + zipFileName)
            if (!createdFile.exists() || createdFile.length() == 0L) {
                Logger.w(Tag, "makeMultiZip file is empty")
                return false
            }
            true
        } catch (e: IOException) {
            Logger.e(Tag, "makeMultiZip exception", e)
            false
        }
    }

    /**
     * Appends absolute paths of all regular files under targetPath, recursing depth-first into
     * subdirectories, to the given list and returns that same list; a missing or empty directory
     * leaves it unchanged.
     */
    fun getFileList(fileData: ArrayList<String>, targetPath: String): ArrayList<String> {
        try {
            val fileDir = File(targetPath)
            if (!fileDir.exists()) return fileData
            val files = fileDir.listFiles()
            if (files.isEmpty()) return fileData

            for (i in files.indices) {
                if (files[i].isFile) {
                    val path = files[i].absolutePath
                    fileData.add(path)
                } else if (files[i].isDirectory) {
                    val path = files[i].path
                    getFileList(fileData, path)
                }
            }
        } catch (e: Exception) {
            Logger.e(Tag, e)
        }
        return fileData
    }

    /**
     * Builds a new list instead of filling one; returns null when the top directory is missing or
     * empty, while empty subdirectories are skipped by the null check below.
     */
    fun readFileList(targetPath: String): List<String>? {
        val ret = arrayListOf<String>()
        try {
            val fileDir = File(targetPath)
            if (!fileDir.exists()) return null
            val files = fileDir.listFiles()
            if (files.isEmpty()) return null
            for (i in files.indices) {
                if (files[i].isFile) {
                    ret.add(files[i].absolutePath)
                } else if (files[i].isDirectory) {
                    val list = readFileList(files[i].absolutePath)
                    if (list != null && list.isNotEmpty()) ret.addAll(list)
                }
            }
        } catch (e: Exception) {
            Logger.e(Tag, e)
        }
        // After a logged exception, the paths gathered so far are still returned.
        return ret.toList()
    }

    fun isExistFile(targetPath: String): Boolean {
        val file = File(targetPath)
        return file.exists()
    }


    /**
     * Returns "" for a missing path, a non-file or a read error, so callers cannot tell these from
     * an empty file.
     */
    fun readTextFile(path: String): String {
        try {
            val file = File(path)
            if(file.exists() && file.isFile) {
                return file.readText(Charsets.UTF_8)
            }
        } catch(ex: Exception) {
            Logger.e(Tag, ex)
        }
        return ""
    }

    /**
     * ファイルをUri経由でContentResolverから読み込む
     */
    fun readTextFileUri(context: Context, path: String): String {
        try {
            val file = File(path)
            if (file.exists() && file.isFile) {
                val contentUri = Uri.fromFile(file)
                context.contentResolver.openInputStream(contentUri)?.let {
                    return it.readBytes().toString(Charsets.UTF_8)
                }
            }
        } catch (e: Exception) {
            Logger.e(Tag, e)
        }
        return ""
    }

    /**
     * Creates missing parent directories of the destination, skipping this when the path has no
     * parent, then overwrites any existing destination.
     */
    fun copyFile(srcPath: String, destPath: String): Boolean {
        try {
            val srcFile = File(srcPath)
            if (!srcFile.exists()) return false

            val dstFile = File(destPath)
            val parentPath = dstFile.parent
            if (!TextUtils.isEmpty(parentPath)) {
                val dirPath = File(parentPath)
                if (!dirPath.exists()) {
                    dirPath.mkdirs()
                }
            }
            val retFile = srcFile.copyTo(dstFile, true)
            if (retFile.exists()) return true
        } catch (e: Exception) {
            Logger.e(Tag, e)
        }
        return false
    }

    /**
     * Unlike the path overload, it does not create the destination's parent directories.
     */
    fun copyFile(src: File, dest: File): Boolean {
        try {
            if  (! src.exists()) return false
            val copyFile = src.copyTo(dest, true)
            if (copyFile.exists()) return true
        } catch (ex: Exception) {
            Logger.e(Tag, ex)
        }
        return false
    }

    fun clearApplicationData(context: Context) {
        val mCacheDir = context.cacheDir
        // Works on the directory that contains the cache directory, removing every entry in it,
        // the cache directory included.
        val cacheDirParams = File(mCacheDir.parent)
        if (cacheDirParams.exists()) {
            cacheDirParams.list()!!.forEach {
                deleteDir(File(cacheDirParams, it))
            }
        }
    }

    /**
     * Deletes depth-first because File.delete removes only empty directories; returns false at the
     * first child that cannot be deleted, leaving the rest in place.
     */
    private fun deleteDir(dir: File?): Boolean {
        if (dir != null && dir.isDirectory) {
            for (child in dir.list()) {
                if (!deleteDir(File(dir, child))) {
                    return false
                }
            }
        }
        return dir!!.delete()
    }
}
