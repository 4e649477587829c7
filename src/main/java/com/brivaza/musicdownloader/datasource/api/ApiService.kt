/*
 * Retrofit declaration of the backend endpoints, each returning an RxJava Observable. Relative
 * paths resolve against the base URL of whichever Retrofit instance builds the interface, and
 * MusicRetrofitClient builds three of them. getNews carries an absolute URL, so it ignores the
 * base. searchAI and trackingSearch start with a slash, so they resolve against the host root and
 * drop the base path.
 */
package com.brivaza.musicdownloader.datasource.api

import com.brivaza.musicdownloader.datasource.model.BaseResponse
import com.brivaza.musicdownloader.datasource.model.local.MusicRequest
import com.brivaza.musicdownloader.datasource.model.response.genres.GenresModel
import com.brivaza.musicdownloader.datasource.model.response.music.MusicResponse
import com.brivaza.musicdownloader.datasource.model.response.music.SearchMusicResponse
import com.brivaza.musicdownloader.datasource.model.response.news.NewsResponse
import io.reactivex.Observable
import java.util.ArrayList
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {
    /**
     * The four top lists take the same offset and country query parameters and return
     * MusicResponse.
     */
    @GET("ranking")
    fun getTopRanking(
        @Query("offset") offset: Int,
        @Query("country") country: String
    ): Observable<MusicResponse>

    @GET("popular")
    fun getTopPopular(
        @Query("offset") offset: Int,
        @Query("country") country: String
    ): Observable<MusicResponse>

    @GET("download")
    fun getTopDownload(
        @Query("offset") offset: Int,
        @Query("country") country: String
    ): Observable<MusicResponse>

    @GET("listened")
    fun getTopListened(
        @Query("offset") offset: Int,
        @Query("country") country: String
    ): Observable<MusicResponse>

    @GET("genre")
    fun getAllGenres(): Observable<BaseResponse<ArrayList<GenresModel>>>

    /**
     * The genre name is sent as the query parameter named query.
     */
    @GET("bygenre")
    fun getMusicByGenre(
        @Query("query") genreName: String,
        @Query("country") country: String
    ): Observable<MusicResponse>

    @GET("search")
    fun searchMusic(@Query("query") query: String, @Query("offset") offset: Int)
    : Observable<MusicResponse>

    @GET("keyword")
    fun getAllKeyword(): Observable<BaseResponse<String>>

    /**
     * The id goes in the query, and the result comes wrapped in BaseResponse of String.
     */
    @GET("url")
    fun getUrlStreamSoundCloud(@Query("id") id: String): Observable<BaseResponse<String>>

    @GET("http://songindex.example/musicdownloader/news/search")
    fun getNews(
        @Query("filter") filter: String,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
        @Query("sort") sort: String
    ): Observable<NewsResponse>


    @GET("/musicdownloader_musictrending_ver190.json")
    fun searchAI(): Observable<List<SearchMusicResponse>>

    /**
     * The Gson converter serialises the body to JSON; the reply comes back as a raw ResponseBody,
     * with no conversion.
     */
    @POST("/now/v1/music")
    fun trackingSearch(@Body musicRequest: MusicRequest): Observable<ResponseBody>
}
